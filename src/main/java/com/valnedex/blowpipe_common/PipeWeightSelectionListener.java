/*
 * Recalculates the pipe weight on every item selection, whatever the position. A cleared selection
 * does nothing and leaves the previous results in place.
 */
package com.valnedex.blowpipe_common;

import android.view.View;
import android.widget.AdapterView;

final class PipeWeightSelectionListener implements AdapterView.OnItemSelectedListener {
    private final PipeWeightFragment fragment;

    PipeWeightSelectionListener(PipeWeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
        Silverg3_pipe_weight.calculate();
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        return;
    }
}
