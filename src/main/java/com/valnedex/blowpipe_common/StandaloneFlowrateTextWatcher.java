package com.valnedex.blowpipe_common;

import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;

final class StandaloneFlowrateTextWatcher implements TextWatcher {
    private final StandaloneFlowrateFragment fragment;

    StandaloneFlowrateTextWatcher(StandaloneFlowrateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        // Fires per keystroke on the three watched inputs. The current activity, which is null
        // when the fragment is detached, is passed to calculate.
        FragmentActivity activity = fragment.getActivity();
        fragment.g();
        Blowpipe_calculate_flowrate_standalone.calculate(activity);
    }
}
