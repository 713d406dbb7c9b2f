/*
 * Extends SimpleAdapter so that each list row it builds has its six text columns resized to
 * SG1.listTextSize in density-independent pixels, with the fourth and fifth columns one unit
 * smaller. The size is read again on every getView call, so a changed SG1.listTextSize shows on
 * rows drawn afterwards.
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
final class DetailSizeSimpleAdapter extends SimpleAdapter
{
  DetailSizeSimpleAdapter( Context context,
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
    // The base class creates or reuses the row and binds its data first. Sizes are then set on
    // every call, recycled rows included, so each returned row matches the current size.
    View view = super.getView( position, convertView, parent );
    
    // No null check follows any lookup, so the resource layout must contain all six itemColumn ids
    // or this throws NullPointerException.
    TextView textView = ( TextView )view.findViewById( ViewIds.itemColumn1 );
    textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, SG1.listTextSize );
    
    textView = ( TextView )view.findViewById( ViewIds.itemColumn2 );
    textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, SG1.listTextSize );
    
    textView = ( TextView )view.findViewById( ViewIds.itemColumn3 );
    textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, SG1.listTextSize );
    
    textView = ( TextView )view.findViewById( ViewIds.itemColumn4 );
    // Example: with listTextSize 14, columns four and five get 13 dip while columns one, two,
    // three and six get 14.
    textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, SG1.listTextSize - 1 );
    
    textView = ( TextView )view.findViewById( ViewIds.itemColumn5 );
    textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, SG1.listTextSize - 1 );
    
    textView = ( TextView )view.findViewById( ViewIds.itemColumn6 );
    textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, SG1.listTextSize );
    
    return view;
  }
}
