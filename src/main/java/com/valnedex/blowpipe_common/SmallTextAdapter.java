/*
 * Binds rows through SimpleAdapter and then shrinks six text views in each to two units below
 * SG1.scaleFactor, in density-independent pixels.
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

final class SmallTextAdapter extends SimpleAdapter {

	SmallTextAdapter(Context context, List<? extends Map<String,?>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// The base class creates or recycles the row and binds the mapped data before the sizes
		// are changed.
		View view = super.getView(position, convertView, parent);
		// Computed once per row so all six views share one size; a scale factor of 16 gives 14 dp,
		// two below what the large adapter uses.
		float smallerScale = SG1.scaleFactor - 2;
		((TextView) view.findViewById(R.id.ccLabel)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallerScale);
		((TextView) view.findViewById(R.id.ccBestVelocityValue)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallerScale);
		((TextView) view.findViewById(R.id.ccBestFlowrateValue)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallerScale);
		((TextView) view.findViewById(R.id.ccBestEquivlengthValue)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallerScale);
		((TextView) view.findViewById(R.id.ccVelocityValue)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallerScale);
		((TextView) view.findViewById(R.id.ccRegimeValue)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallerScale);
		return view;
	}

}
