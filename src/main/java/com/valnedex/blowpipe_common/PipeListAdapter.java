/*
 * An ArrayAdapter of pipe names whose rows are shown at the shared SG1.textSize.
 */
package com.valnedex.blowpipe_common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.List;

final class PipeListAdapter extends ArrayAdapter<String> {
    private final DefaultPipesFragment fragment;

    PipeListAdapter(DefaultPipesFragment fragment,  Context context, int layout, List<String> objects) {
        super(context, layout, objects);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View view = super.getView(position, convertView, parent);
        // ArrayAdapter built with only a layout needs that layout's root to be a TextView, so this
        // cast holds whenever super.getView returns.
        TextView tv = (TextView)view;
        // Applied on every bind, recycled rows included, so rows follow SG1.textSize as it is at
        // that moment.
        tv.setTextSize(SG1.textSize);

        return view;
    }
}
