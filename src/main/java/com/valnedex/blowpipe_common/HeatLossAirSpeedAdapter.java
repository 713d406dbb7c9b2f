/*
 * String adapter for the air speed spinner of HeatLossInputFragment. ArrayAdapter supplies each
 * row from the list and the given layout, and getView only adds the text size.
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
 * Dropdown adapter for the air speed spinner of the first input page.
 */
final class HeatLossAirSpeedAdapter extends ArrayAdapter<String>
{
	/**
	 * Air speed names use SG1.textSize in the closed spinner only. Dropdown rows keep platform
	 * sizing because getDropDownView is not overridden.
	 */
	@Override
	public View getView(int position, View view, ViewGroup viewgroup)
	{
		TextView view_ = (TextView) super.getView(position, view, viewgroup);
		// Reapplied on every call because ArrayAdapter may hand back a recycled view; the value is
		// taken in sp.
		view_.setTextSize(SG1.textSize);
		return view_;
	}

  final HeatLossInputFragment page;

  HeatLossAirSpeedAdapter(HeatLossInputFragment page, Context context, int i, List<String> s)
  {
    super(context, i, s);
    this.page = page;
  }
}
