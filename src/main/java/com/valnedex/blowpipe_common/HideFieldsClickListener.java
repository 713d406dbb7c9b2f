/*
 * Click handler that makes the second input field and its label invisible, then reruns the limit
 * calculation.
 */
package com.valnedex.blowpipe_common;

import android.view.View;

/**
 * Handles the button which hides the second input and its label
 */
final class HideFieldsClickListener implements View.OnClickListener
{
  final InputFragment fragment;
  
  HideFieldsClickListener( final InputFragment fragment )
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick( final View v )
  {
    // INVISIBLE rather than GONE keeps the space of the hidden widgets, so the views around them
    // do not shift.
    Blowpipe_limit.tempDiffLabel.setVisibility( View.INVISIBLE );
    Blowpipe_limit.tempDiffLabel.refreshDrawableState();
    
    Blowpipe_limit.tempDiffEdit.setVisibility( View.INVISIBLE );
    Blowpipe_limit.tempDiffEdit.refreshDrawableState();
    
    // Runs after the visibility change, so validateInputs already sees the field hidden.
    Blowpipe_limit.showCapacityResults(
      Blowpipe_limit.validateInputs( fragment.h() ),
      fragment.g() );
  }
}
