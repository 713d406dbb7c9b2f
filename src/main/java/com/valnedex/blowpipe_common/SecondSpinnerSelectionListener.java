/*
 * Reruns the limit calculation whenever the second dropdown's selection changes, validating
 * through the fragment's h() and showing results with its g().
 */
package com.valnedex.blowpipe_common;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles a selection from the second dropdown
 */
final class SecondSpinnerSelectionListener implements AdapterView.OnItemSelectedListener
{
  final InputFragment fragment;
  
  SecondSpinnerSelectionListener( final InputFragment fragment )
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onItemSelected( final AdapterView<?> parent,
                                    final View           view,
                                    final int            position,
                                    final long           id )
  {
    // The selected position and id are not passed on, so validateInputs relies only on what it
    // reads itself.
    Blowpipe_limit.showCapacityResults(
      Blowpipe_limit.validateInputs( fragment.h() ),
      fragment.g() );
  }

  /**
   * Losing the selection leaves the results untouched.
   */
  @Override
  public final void onNothingSelected( final AdapterView<?> parent )
  {
    
  }
}
