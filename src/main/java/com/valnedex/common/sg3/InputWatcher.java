/*
 * Recomputes the pipe expansion on each text change in the fields it watches; the before and after
 * callbacks do nothing.
 */
package com.valnedex.common.sg3;

import android.text.Editable;
import android.text.TextWatcher;

final class InputWatcher implements TextWatcher {

  final PipeFragment fragment;

  InputWatcher(PipeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void afterTextChanged(Editable arg0) {}

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    // This has no effect while updatingFields is set.
    Silverg3_pipe_expansion.calculateExpansion();
  }
}
