/*
 * Maps the page positions of a Blowpipe_limit pager to fragments and titles through a(int), b()
 * and b(int). Position 0 pairs InputFragment with "Input", and every other position pairs a new
 * CapacityListFragment with "List". Adding a page therefore means changing all three methods
 * together.
 */
package com.valnedex.blowpipe_common;

import android.support.v4.app.Fragment;

public final class LimitPagerAdapter extends android.support.v4.app.ah
{
  final Blowpipe_limit activity;
  
  public LimitPagerAdapter( final Blowpipe_limit activity,
                               final android.support.v4.app.x fm )
  {
    super( fm );
    
    this.activity = activity;
  }

  /**
   * Position 0 is the input page. Position 1, and any other value, gives a new capacity list page.
   */
  @Override
  public final Fragment a( final int position )
  {
    switch ( position )
    {
      case 0:
        // A new fragment is built on every call; nothing is cached here.
        return new InputFragment();

      case 1:
        return new CapacityListFragment();

      default:
        return new CapacityListFragment();
    }
    
  }

  /**
   * Must agree with the cases above, which cover only positions 0 and 1.
   */
  @Override
  public final int b()
  {
    return 2;
  }
  
  /**
   * Titles follow the same positions as a(position).
   */
  @Override
  public final CharSequence b( final int position ) 
  {
    switch ( position )
    {
      case 0:
        return "Input";

      case 1:
        return "List";

      default:
        return "List";
    }
  }
}
