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
final class HeatLossFirstPageSpinnerAdapter extends ArrayAdapter<String>
{
	/**
	 * Pipe size names use SG1.textSize in the closed spinner only. Dropdown rows keep platform
	 * sizing because getDropDownView is not overridden.
	 */
	@Override
	public View getView(int position, View view, ViewGroup viewgroup)
	{
		TextView view_ = (TextView) super.getView(position, view, viewgroup);
		view_.setTextSize(SG1.textSize);
		return view_;
	}

  final HeatLossInputFragment page;

  HeatLossFirstPageSpinnerAdapter(HeatLossInputFragment page, Context context, int i, List<String> s)
  {
    super(context, i, s);
    this.page = page;
  }
}
