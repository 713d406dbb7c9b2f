/*
 * Click handler that makes the second input field and its label visible, then reruns the limit
 * calculation.
 */
package com.valnedex.blowpipe_common;

import android.view.View;

/**
 * Handles the button which shows the second input and its label
 */
final class ShowFieldsClickListener implements View.OnClickListener
{
  final InputFragment fragment;
  
  ShowFieldsClickListener( final InputFragment fragment )
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick( final View v )
  {
    // Hiding used INVISIBLE, so the space was kept and showing the widgets again does not move the
    // surrounding layout.
    Blowpipe_limit.tempDiffLabel.setVisibility( View.VISIBLE );
    Blowpipe_limit.tempDiffLabel.refreshDrawableState();
    
    Blowpipe_limit.tempDiffEdit.setVisibility( View.VISIBLE );
    Blowpipe_limit.tempDiffEdit.refreshDrawableState();
    
    // Runs after the fields become visible, so validateInputs already sees them shown.
    Blowpipe_limit.showCapacityResults(
      Blowpipe_limit.validateInputs( fragment.h() ),
      fragment.g() );
  }
}
