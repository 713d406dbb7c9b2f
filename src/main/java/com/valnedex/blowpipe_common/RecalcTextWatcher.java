/*
 * TextWatcher that reruns the limit calculation on each text change, validating through the
 * fragment's h() and showing results with its g(). InputFragment attaches one instance to both
 * limit edit fields.
 */
package com.valnedex.blowpipe_common;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recalculates when an input text changes
 */
final class RecalcTextWatcher implements TextWatcher
{
  final InputFragment fragment;
  
  RecalcTextWatcher( final InputFragment fragment )
  {
    this.fragment = fragment;
  }
  
  /**
   * Only onTextChanged acts, and the before and after callbacks stay empty.
   */
  @Override
  public final void afterTextChanged( final Editable s )
  {
    
  }

  @Override
  public final void beforeTextChanged( final CharSequence s,
                                       final int          start,
                                       final int          count,
                                       final int          after )
  {
    
  }

  @Override
  public final void onTextChanged( final CharSequence s,
                                   final int          start,
                                   final int          before,
                                   final int          count )
  {
    // Runs on every edit, so typing three characters recalculates three times. A setText call on a
    // watched field triggers it too.
    Blowpipe_limit.showCapacityResults(
      Blowpipe_limit.validateInputs( fragment.h() ),
      fragment.g() );
  }
}
