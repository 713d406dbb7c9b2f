/*
 * Recalculates the standalone flowrate on every text change in the fields it is attached to. It
 * reaches the activity through the fragment it was given.
 */
package com.valnedex.blowpipe_common;

import android.text.Editable;
import android.text.TextWatcher;

final class StandaloneFlowrateTextWatcher implements TextWatcher {
    private final StandaloneFlowrateFragment fragment;

    StandaloneFlowrateTextWatcher(StandaloneFlowrateFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only onTextChanged acts. The before and after callbacks are left empty on purpose.
     */
    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        // Fires per keystroke on the three watched inputs.
        Blowpipe_calculate_flowrate_standalone.calculate(fragment.getActivity());
    }
}
