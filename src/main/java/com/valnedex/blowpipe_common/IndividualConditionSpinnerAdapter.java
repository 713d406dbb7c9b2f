/*
 * Feeds the condition names of IndividualInputFragment into its condition spinner. ArrayAdapter
 * builds or reuses a row view from the given layout, and getView adjusts only its text size.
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
 * Applies SG1.textSize to the closed view alone, leaving drop-down rows at the layout size. The
 * layout root must be a TextView.
 */
final class IndividualConditionSpinnerAdapter extends ArrayAdapter<String> {

	final IndividualInputFragment inputFragment;

	IndividualConditionSpinnerAdapter(IndividualInputFragment fragment, Context context, int resource, List<String> objects) {
		super(context, resource, objects);
		inputFragment = fragment;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		TextView tv = (TextView)view;
		// Reapplied on each call so that a recycled view also follows the current SG1.textSize,
		// read in sp.
		tv.setTextSize(SG1.textSize);
		return view;
	}

}
