/*
 * On each selection, reloads the diameters and then recalculates, whatever position was chosen.
 */
package com.valnedex.blowpipe_common;

import android.view.View;
import android.widget.AdapterView;

final class PipeWeightSpinnerListener implements AdapterView.OnItemSelectedListener {
    private final PipeWeightFragment fragment;

    PipeWeightSpinnerListener(PipeWeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // loadDiameters must run before calculate so the recalculation sees the new
        // selection.
        Silverg3_pipe_weight.loadDiameters(fragment.g());
        Silverg3_pipe_weight.calculate();
    }

    /**
     * Does nothing, so a cleared selection keeps the previously loaded diameters and results.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        return;
    }
}
