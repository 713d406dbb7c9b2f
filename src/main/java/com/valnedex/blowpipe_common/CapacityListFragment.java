/*
 * Builds the capacity list page from the limit list layout and hands its two ListViews to
 * Blowpipe_limit, which keeps them in static fields. Both lists then go to SG1.setupListView. The
 * item list gets a long-click listener that reports the chosen row back to
 * Blowpipe_limit.showRowDetails.
 */
package com.valnedex.blowpipe_common;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valnedex.common.sg1.SG1;

/**
 * The list screen for Blowpipe limit
 */
public final class CapacityListFragment extends Fragment
{
  public CapacityListFragment()
  {
    
  }
  
  /**
   * The header and item lists are stored in Blowpipe_limit before SG1.setupListView and the
   * long-click listener use them.
   */
  @Override
  public final View a( LayoutInflater inflater, ViewGroup container )
  {
    // Passing false keeps the inflated view out of container, which only supplies layout
    // parameters; the returned root is attached by the caller.
    final View listview =
      inflater.inflate( LayoutIds.limitList, container, false );
        
    Blowpipe_limit.resultList =
      ( ListView )listview.findViewById( ViewIds.listHeader );
    
    Blowpipe_limit.capacityList =
      ( ListView )listview.findViewById( ViewIds.listItems );
    
    SG1.setupListView( Blowpipe_limit.resultList,
                        Blowpipe_limit.capacityList,
                        g(),
                        false );
    
    // Only long clicks are handled; plain taps on an item get no listener here.
    Blowpipe_limit.capacityList.setOnItemLongClickListener( new CapacityRowLongClickListener( this ) );
    
    return listview;
  }
}
