package com.valnedex.blowpipe_common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.List;

/**
 * Dropdown adapter for first input page. ('First' in sense that it is first
 * page to appear.)
 */
final class HeatLossFirstSpinnerAdapter extends ArrayAdapter<String>
{
	/**
	 * Only the closed spinner view gets SG1.textSize. Dropdown rows keep the
	 * simple_spinner_dropdown_item sizing, since getDropDownView is not overridden.
	 */
	@Override
	public View getView(int position, View view, ViewGroup viewgroup)
	{
		TextView view_ = (TextView) super.getView(position, view, viewgroup);
		view_.setTextSize(SG1.textSize);
		return view_;
	}

	final HeatLossInputFragment page;

	HeatLossFirstSpinnerAdapter(HeatLossInputFragment page, Context context, int i, List<String> s)
	{
		super(context, i, s);
		this.page = page;
	}
}
