/*
 * Lets SimpleAdapter bind each row, then sets the text size of six views in that row to
 * SG1.scaleFactor in density-independent pixels, so the rows follow the shared scale.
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

final class LargeTextAdapter extends SimpleAdapter {

	LargeTextAdapter(Context context, List<? extends Map<String,?>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// The base class creates or reuses the row and fills it first; every row layout passed as
		// resource needs all six ids, or findViewById returns null and the following call fails.
		View view = super.getView(position, convertView, parent);
		((TextView) view.findViewById(R.id.ccLabel)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, SG1.scaleFactor);
		((TextView) view.findViewById(R.id.ccBestVelocityValue)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, SG1.scaleFactor);
		((TextView) view.findViewById(R.id.ccBestFlowrateValue)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, SG1.scaleFactor);
		((TextView) view.findViewById(R.id.ccBestEquivlengthValue)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, SG1.scaleFactor);
		((TextView) view.findViewById(R.id.ccVelocityValue)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, SG1.scaleFactor);
		((TextView) view.findViewById(R.id.ccRegimeValue)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, SG1.scaleFactor);
		return view;
	}

}
