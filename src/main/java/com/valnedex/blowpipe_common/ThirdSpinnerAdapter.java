/*
 * ArrayAdapter of strings for the third dropdown that sets each closed-spinner row's text size to
 * SG1.textSize once the base class has built it. Since only getView is overridden, rows in the
 * opened dropdown list keep their layout's own size.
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
 * Adapter for the third dropdown
 */
final class ThirdSpinnerAdapter extends ArrayAdapter<String>
{
  final InputFragment fragment;
  
  ThirdSpinnerAdapter( final InputFragment fragment,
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
    
    // The cast is valid because an ArrayAdapter constructed from a resource id alone requires that
    // layout's root to be a TextView.
    final TextView textView = ( TextView )view;
    
    // The single-argument setTextSize means scaled pixels, not the dip unit used by the list
    // adapters.
    textView.setTextSize( SG1.textSize );
    
    return view;
  }
}
