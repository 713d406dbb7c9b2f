/*
 * Recalculates the pipe weight on every text change in a watched field, keystroke by keystroke,
 * including text set from code.
 */
package com.valnedex.blowpipe_common;

import android.text.Editable;
import android.text.TextWatcher;

final class PipeWeightTextWatcher implements TextWatcher {
    private final PipeWeightFragment fragment;

    PipeWeightTextWatcher(PipeWeightFragment fragment) {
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
        // Runs during each edit, before afterTextChanged, so calculate can fire several times
        // while a value is being typed.
        Silverg3_pipe_weight.calculate();
    }
}
