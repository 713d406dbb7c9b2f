/*
 * Adapter for the pipe spinner on the list input screen. It draws each row of the closed spinner
 * at the shared SG1.textSize.
 */
package com.valnedex.blowpipe_common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.List;

final class InputFirstSpinnerAdapter extends ArrayAdapter
{
    final BlowpipeInputFragment owner;
    
	InputFirstSpinnerAdapter(BlowpipeInputFragment fragment, Context context, int resource, List values)
	{
		super(context, resource, values);
		owner = fragment;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// The cast requires the item layout to be a single TextView. Drop-down rows come from the
		// inherited getDropDownView and keep the drop-down resource's own size.
		View view = super.getView(position, convertView, parent);
		((TextView)view).setTextSize(SG1.textSize);
		return view;
	}
}
