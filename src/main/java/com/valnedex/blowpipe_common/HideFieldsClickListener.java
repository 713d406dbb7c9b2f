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
  
  /**
   * INVISIBLE rather than GONE keeps the space of the hidden views, so the rest of the layout does
   * not shift. A recalculation follows.
   */
  @Override
  public final void onClick( final View v )
  {
    Blowpipe_limit.secondLabel.setVisibility( View.INVISIBLE );
    Blowpipe_limit.secondLabel.refreshDrawableState();
    
    Blowpipe_limit.secondEdit.setVisibility( View.INVISIBLE );
    Blowpipe_limit.secondEdit.refreshDrawableState();
    
    Blowpipe_limit.calculate(
      Blowpipe_limit.prepare( fragment.h() ),
      fragment.g() );
  }
}
