/*
 * A spinner adapter for the orientation list. It sets SG1.textSize on each closed spinner view,
 * and the cast requires the item layout's root to be a TextView. The page reference is only
 * stored.
 */
package com.valnedex.blowpipe_common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.List;

final class OrientationSpinnerAdapter extends ArrayAdapter<String>
{
	@Override
	public View getView(int position, View view, ViewGroup viewgroup)
	{
		TextView view_ = (TextView) super.getView(position, view, viewgroup);
		view_.setTextSize(SG1.textSize);
		return view_;
	}

	final HeatLossInputFragment page;

	OrientationSpinnerAdapter(HeatLossInputFragment page, Context context, int i, List<String> s)
	{
		super(context, i, s);
		this.page = page;
	}
}
