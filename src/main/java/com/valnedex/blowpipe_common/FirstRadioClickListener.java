package com.valnedex.blowpipe_common;

import android.view.View;

/**
 * Handles the first radio button in the first input screen
 */
final class FirstRadioClickListener implements View.OnClickListener
{
  final InputFragment fragment;
  
  FirstRadioClickListener( final InputFragment fragment )
  {
    this.fragment = fragment;
  }
  
  /**
   * Recalculates on a user click only; setting the checked state from code does not reach this
   * listener.
   */
  @Override
  public final void onClick( final View v )
  {
    Blowpipe_limit.showCapacityResults(
      Blowpipe_limit.validateInputs( fragment.h() ),
      fragment.g() );
  }
}
