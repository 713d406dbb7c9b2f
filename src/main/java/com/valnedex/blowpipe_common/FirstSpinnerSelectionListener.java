/*
 * Reruns the limit calculation whenever the first dropdown's selection changes, validating through
 * the fragment's h() and showing results with its g().
 */
package com.valnedex.blowpipe_common;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles a selection from the first dropdown
 */
final class FirstSpinnerSelectionListener implements AdapterView.OnItemSelectedListener
{
  final InputFragment fragment;
  
  FirstSpinnerSelectionListener( final InputFragment fragment )
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onItemSelected( final AdapterView<?> parent,
                                    final View           view,
                                    final int            position,
                                    final long           id )
  {
    // Position and id are not passed on, so validateInputs works only from what it reads itself.
    Blowpipe_limit.showCapacityResults(
      Blowpipe_limit.validateInputs( fragment.h() ),
      fragment.g() );
  }

  /**
   * Losing the selection triggers no recalculation.
   */
  @Override
  public final void onNothingSelected( final AdapterView<?> parent )
  {
    
  }
}
