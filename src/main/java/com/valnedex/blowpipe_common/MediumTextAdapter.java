/*
 * After SimpleAdapter binds each row, resets six text sizes in it from SG1.scaleFactor in
 * density-independent pixels, covering the minimum label and values and the maximum label.
 */
package com.valnedex.blowpipe_common;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.List;
import java.util.Map;

final class MediumTextAdapter extends SimpleAdapter {

	MediumTextAdapter(Context context, List<? extends Map<String,?>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		((TextView) view.findViewById(R.id.ccMinLabel)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, SG1.scaleFactor);
		((TextView) view.findViewById(R.id.ccMinFlowrateValue)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, SG1.scaleFactor);
		((TextView) view.findViewById(R.id.ccMinEquivlengthValue)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, SG1.scaleFactor);
		((TextView) view.findViewById(R.id.ccMinVelocityValue)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, SG1.scaleFactor - 1);
		((TextView) view.findViewById(R.id.ccMinRegimeValue)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, SG1.scaleFactor - 1);
		((TextView) view.findViewById(R.id.ccMaxLabel)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, SG1.scaleFactor);
		// Sizes are applied on every call, so a reused row view gets them set again.
		return view;
	}

}
