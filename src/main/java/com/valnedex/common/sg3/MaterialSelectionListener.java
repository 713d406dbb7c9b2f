/*
 * Recalculates the pipe expansion on every material selection, including the selection a spinner
 * reports after its first layout. The calculation is static, so the fragment is not needed for it.
 */
package com.valnedex.common.sg3;

import android.view.View;
import android.widget.AdapterView;

/**
 * Recalculates the expansion whenever another material is chosen.
 */
final class MaterialSelectionListener implements AdapterView.OnItemSelectedListener {
  final PipeFragment fragment;

  MaterialSelectionListener(PipeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    Silverg3_pipe_expansion.calculateExpansion();
  }

  @Override
  public final void onNothingSelected(AdapterView<?> parent) {}
}
