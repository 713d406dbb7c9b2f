/*
 * Extends SimpleAdapter so that each row it builds has its six itemColumn text views sized to
 * SG1.listTextSize in density-independent pixels, with the fourth and fifth columns one unit
 * smaller. The value is read again on every getView call, so rows drawn after a change use the new
 * size.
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
final class SummarySizeSimpleAdapter extends SimpleAdapter
{
  SummarySizeSimpleAdapter( Context context,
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
    // Sizes are applied after the base class binds the row, and on every call, so recycled
    // convertView rows are resized as well.
    View view = super.getView( position, convertView, parent );
    
    // Each lookup is used without a null check, so the row layout must contain all six itemColumn
    // ids or this throws NullPointerException.
    TextView textView = ( TextView )view.findViewById( ViewIds.itemColumn1 );
    textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, SG1.listTextSize );
    
    textView = ( TextView )view.findViewById( ViewIds.itemColumn2 );
    textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, SG1.listTextSize );
    
    textView = ( TextView )view.findViewById( ViewIds.itemColumn3 );
    textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, SG1.listTextSize );
    
    textView = ( TextView )view.findViewById( ViewIds.itemColumn4 );
    // Example: with listTextSize 12, columns four and five get 11 dip while columns one, two,
    // three and six get 12.
    textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, SG1.listTextSize - 1 );
    
    textView = ( TextView )view.findViewById( ViewIds.itemColumn5 );
    textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, SG1.listTextSize - 1 );
    
    textView = ( TextView )view.findViewById( ViewIds.itemColumn6 );
    textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, SG1.listTextSize );
    
    return view;
  }
}
