/*
 * Extends SimpleAdapter so that each row it builds has its six text columns sized to
 * SG1.listTextSize in density-independent pixels, with the fourth and fifth columns one unit
 * smaller. The size is read on every getView call, so later rows reflect any change to it.
 */
package com.valnedex.blowpipe_common;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.List;
import java.util.Map;

/**
 * Custom implementation of SimpleAdapter to set font sizes for the bespoke ListView
 */
final class SizedSimpleAdapter extends SimpleAdapter
{
  SizedSimpleAdapter( Context context,
                      List<? extends Map<String, ?>> data,
                      int resource,
                      String[] from,
                      int[] to )
  {
    super( context, data, resource, from, to );
  }
  
  @Override
  public final View getView( int position,
                              View convertView,
                              ViewGroup parent )
  {
    // The base class creates or recycles the row and binds its data, and the sizes are then
    // reapplied each time so recycled rows match too.
    View view = super.getView( position, convertView, parent );
    
    // Lookups are not null-checked, so the resource layout must contain all six itemColumn ids or
    // this throws NullPointerException.
    TextView textView = ( TextView )view.findViewById( ViewIds.itemColumn1 );
    textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, SG1.listTextSize );
    
    textView = ( TextView )view.findViewById( ViewIds.itemColumn2 );
    textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, SG1.listTextSize );
    
    textView = ( TextView )view.findViewById( ViewIds.itemColumn3 );
    textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, SG1.listTextSize );
    
    textView = ( TextView )view.findViewById( ViewIds.itemColumn4 );
    // Example: with listTextSize 16, columns four and five get 15 dip while columns one, two,
    // three and six get 16.
    textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, SG1.listTextSize - 1 );
    
    textView = ( TextView )view.findViewById( ViewIds.itemColumn5 );
    textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, SG1.listTextSize - 1 );
    
    textView = ( TextView )view.findViewById( ViewIds.itemColumn6 );
    textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, SG1.listTextSize );
    
    return view;
  }
}
