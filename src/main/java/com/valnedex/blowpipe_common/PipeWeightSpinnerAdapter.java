/*
 * An ArrayAdapter of strings for the pipe weight spinner that shows its closed-spinner view at
 * SG1.textSize.
 */
package com.valnedex.blowpipe_common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.List;

final class PipeWeightSpinnerAdapter extends ArrayAdapter<String> {
        private final PipeWeightFragment fragment;

        PipeWeightSpinnerAdapter(PipeWeightFragment fragment, Context context, int layout, List<String> objects) {
            super(context, layout, objects);
            this.fragment = fragment;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            View view = super.getView(position, convertView, parent);
            TextView tv = (TextView)view;
            tv.setTextSize(SG1.textSize);

            return view;
        }
}
