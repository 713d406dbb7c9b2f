package com.valnedex.blowpipe_common;

import android.view.View;

/**
 * Handles the second radio button in the first input screen
 */
final class SecondRadioClickListener implements View.OnClickListener
{
  final InputFragment fragment;
  
  SecondRadioClickListener( final InputFragment fragment )
  {
    this.fragment = fragment;
  }
  
  /**
   * Called for user clicks; a programmatic change of the checked state does not invoke it.
   */
  @Override
  public final void onClick( final View v )
  {
    Blowpipe_limit.showCapacityResults(
      Blowpipe_limit.validateInputs( fragment.h() ),
      fragment.g() );
  }
}
