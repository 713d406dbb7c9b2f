/*
 * Backs the fluid condition spinner of StandaloneFlowrateFragment with a string list. ArrayAdapter
 * inflates or recycles a row view for each position, and getView resizes the closed one.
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
 * Adapter for the flowrate screen's fluid condition spinner. It sets SG1.textSize on the closed
 * view, while drop-down rows keep the layout's size.
 */
final class FluidConditionSpinnerAdapter extends ArrayAdapter<String> {
    private final StandaloneFlowrateFragment fragment;

    FluidConditionSpinnerAdapter(StandaloneFlowrateFragment fragment, Context context, int layout, List<String> objects) {
        super(context, layout, objects);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View view = super.getView(position, convertView, parent);
        // Requires the item layout root to be a TextView.
        TextView tv = (TextView)view;
        // Applied on each call rather than once, so recycled views follow the current
        // SG1.textSize; setTextSize(float) reads the value as sp.
        tv.setTextSize(SG1.textSize);

        return view;
    }
}
