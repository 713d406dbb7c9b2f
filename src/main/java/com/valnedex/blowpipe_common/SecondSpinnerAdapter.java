/*
 * ArrayAdapter of strings for the second dropdown that gives each closed-spinner row the text size
 * SG1.textSize after the base class creates it. getView is the only override, so the opened
 * dropdown list keeps the sizes from its own layout.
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
 * Adapter for the second spinner
 */
final class SecondSpinnerAdapter extends ArrayAdapter<String>
{
  final InputFragment fragment;
  
  SecondSpinnerAdapter( final InputFragment fragment,
                        final Context       context,
                        final int           resourceid,
                        final List<String>  values )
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
    
    // ArrayAdapter built from a bare resource id requires that layout's root to be a TextView,
    // which makes this cast valid.
    final TextView textView = ( TextView )view;
    
    // This overload sets the size in scaled pixels, not the dip unit the list adapters use.
    textView.setTextSize( SG1.textSize );
    
    return view;
  }
}
