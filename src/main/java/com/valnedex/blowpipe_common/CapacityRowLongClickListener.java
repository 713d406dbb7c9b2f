/*
 * Turns a long press on a capacity list row into a call to Blowpipe_limit.showRowDetails, passing
 * a one-based row number and the value of fragment.g() read at that moment.
 */
package com.valnedex.blowpipe_common;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles a "long-click" event on a capacity list item
 */
final class CapacityRowLongClickListener implements AdapterView.OnItemLongClickListener
{
  final CapacityListFragment fragment;
  
  CapacityRowLongClickListener( final CapacityListFragment fragment )
  {
    this.fragment = fragment;
  }
  
  @Override
  public final boolean onItemLongClick( final AdapterView<?> parent,
                                        final View           view, 
                                        final int            position, 
                                        final long           id )
  {
    // position is zero-based, so the first row is passed as 1.
    Blowpipe_limit.showRowDetails(
      position + 1,
      fragment.g() );
    
    // Returning false leaves the long click unconsumed, so other long-click handling can still
    // run.
    return false;
  }
}
