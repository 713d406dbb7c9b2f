package com.valnedex.blowpipe_common;

import android.text.Editable;
import android.text.TextWatcher;

final class DefaultInputsTextWatcher implements TextWatcher {
    private final DefaultInputsFragment fragment;

    DefaultInputsTextWatcher(DefaultInputsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    /**
     * Every text change in any of the four inputs, including changes made from code, runs
     * saveSettings.
     */
    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        Blowpipe_default.saveSettings();
    }
}
