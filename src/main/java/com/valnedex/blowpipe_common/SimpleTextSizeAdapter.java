/*
 * SG1.textSize is read on each getView call, so changing it affects views built later. The
 * TextView cast requires the item layout's root to be a TextView.
 */
package com.valnedex.blowpipe_common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.List;

  // Adapter that applies the common text size to spinner items.

final class SimpleTextSizeAdapter extends ArrayAdapter<String>
{
	@Override
	public View getView(int position, View view, ViewGroup viewgroup)
	{
		TextView view_ = (TextView) super.getView(position, view, viewgroup);
		view_.setTextSize(SG1.textSize);
		return view_;
	}

	SimpleTextSizeAdapter(Context context, int i, List<String> s)
	{
		super(context, i, s);
	}
}
