/*
 * Recalculates the standalone flowrate whenever the fluid type spinner reports a selection,
 * passing the fragment's activity to Blowpipe_calculate_flowrate_standalone.calculate.
 */
package com.valnedex.blowpipe_common;

import android.view.View;
import android.widget.AdapterView;

final class FluidTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    private final StandaloneFlowrateFragment fragment;

    FluidTypeSpinnerListener(StandaloneFlowrateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
        // Position and id are ignored, so every row takes the same path.
        Blowpipe_calculate_flowrate_standalone.calculate(fragment.getActivity());
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        return;
    }
}
