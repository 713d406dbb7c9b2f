/*
 * ArrayAdapter of strings for the first dropdown that sets each closed-spinner row's text size to
 * SG1.textSize after the base class builds it. Only getView is overridden, so rows in the opened
 * dropdown list keep the size of their own layout.
 */
package com.valnedex.blowpipe_common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.List;

/**
 * Adapter for the first spinner
 */
final class FirstSpinnerAdapter extends ArrayAdapter<String>
{
  final InputFragment fragment;
  
  FirstSpinnerAdapter( final InputFragment fragment,
                       final Context         context,
                       final int             resourceid,
                       final List<String>    values )
  {
    super( context, resourceid, values );
    
    this.fragment = fragment;
  }

  @Override
  public final View getView( final int       position,
                             final View      convertView,
                             final ViewGroup parent )
  {
    final View view =
      super.getView( position, convertView, parent );
    
    // The cast holds because an ArrayAdapter given only a resource id requires that layout's root
    // to be a TextView.
    final TextView textView = ( TextView )view;
    
    // The one-argument setTextSize uses scaled pixels, unlike the dip unit in the list adapters.
    textView.setTextSize( SG1.textSize );
    
    return view;
  }
}
