package com.valnedex.blowpipe_common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.List;

final class HeatLossSecondSpinnerAdapter extends ArrayAdapter<String>
{
	/**
	 * Insulation names use SG1.textSize in the closed spinner only. The item layout's root must be a
	 * TextView for the cast.
	 */
	@Override
	public View getView(int position, View view, ViewGroup viewgroup)
	{
		TextView view_ = (TextView) super.getView(position, view, viewgroup);
		view_.setTextSize(SG1.textSize);
		return view_;
	}

	final HeatLossSecondFragment page;

	HeatLossSecondSpinnerAdapter(HeatLossSecondFragment page, Context context, int i, List<String> s)
	{
		super(context, i, s);
		this.page = page;
	}
}
