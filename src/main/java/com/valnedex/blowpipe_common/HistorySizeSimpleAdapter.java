/*
 * Extends SimpleAdapter so that each list row it builds has its six altItemColumn text views sized
 * to SG1.listTextSize in density-independent pixels, all six the same. The size is read again on
 * every getView call, so rows drawn after a change pick up the new value.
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
final class HistorySizeSimpleAdapter extends SimpleAdapter
{
  HistorySizeSimpleAdapter( Context context,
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
    // Sizes are applied after the base class binds the row, recycled convertView rows included, so
    // every returned row matches the current size.
    View view = super.getView( position, convertView, parent );
    
    // Each lookup is used without a null check, so the row layout must contain all six
    // altItemColumn ids or this throws NullPointerException.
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
    // No column is reduced here: with listTextSize 14, all six columns get 14 dip, whereas
    // DetailSizeSimpleAdapter sets columns four and five to 13.
    textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, SG1.listTextSize );
    
    return view;
  }
}
