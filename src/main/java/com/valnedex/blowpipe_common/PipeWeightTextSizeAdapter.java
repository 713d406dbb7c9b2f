/*
 * A spinner adapter that sets SG1.textSize on each closed spinner view and leaves dropdown rows to
 * the base class. The cast in getView needs the item layout's root to be a TextView.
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
 * Adapter with font size for spinner items.
 */
final class PipeWeightTextSizeAdapter extends ArrayAdapter<String>
{
	@Override
	public View getView(int position, View view, ViewGroup viewgroup)
	{
		TextView view_ = (TextView) super.getView(position, view, viewgroup);
		view_.setTextSize(SG1.textSize);
		return view_;
	}

	PipeWeightTextSizeAdapter(Context context, int i, List<String> s)
	{
		super(context, i, s);
	}
}
