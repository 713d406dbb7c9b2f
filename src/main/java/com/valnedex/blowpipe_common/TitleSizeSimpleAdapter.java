/*
 * Extends SimpleAdapter so that each row it builds has its six altItemColumn text views set to
 * SG1.listTextSize in density-independent pixels, all six at the same size. The value is read on
 * each getView call, so rows drawn after a change pick it up.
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
final class TitleSizeSimpleAdapter extends SimpleAdapter
{
  TitleSizeSimpleAdapter( Context context,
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
    // The base class creates or reuses the row and binds its data, and the sizes are then
    // reapplied on every call so recycled rows match.
    View view = super.getView( position, convertView, parent );
    
    // There is no null check, so the row layout must contain all six altItemColumn ids or this
    // throws NullPointerException.
    TextView textView = ( TextView )view.findViewById( ViewIds.altItemColumn1 );
    textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, SG1.listTextSize );
    
    textView = ( TextView )view.findViewById( ViewIds.altItemColumn2 );
    textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, SG1.listTextSize );
    
    textView = ( TextView )view.findViewById( ViewIds.altItemColumn3 );
    textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, SG1.listTextSize );
    
    textView = ( TextView )view.findViewById( ViewIds.altItemColumn4 );
    textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, SG1.listTextSize );
    
    textView = ( TextView )view.findViewById( ViewIds.altItemColumn5 );
    textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, SG1.listTextSize );
    
    textView = ( TextView )view.findViewById( ViewIds.altItemColumn6 );
    // With listTextSize 14, all six columns get 14 dip, and none is reduced as columns four and
    // five are in SizedSimpleAdapter.
    textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, SG1.listTextSize );
    
    return view;
  }
}
