package com.valnedex.blowpipe_common;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

final class FluidTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    private final StandaloneFlowrateFragment fragment;

    FluidTypeSpinnerListener(StandaloneFlowrateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
        // The activity is read before the fragment call and is null if the fragment is detached.
        // calculate receives it unchanged.
        FragmentActivity activity = fragment.getActivity();
        fragment.g();
        Blowpipe_calculate_flowrate_standalone.calculate(activity);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        return;
    }
}
