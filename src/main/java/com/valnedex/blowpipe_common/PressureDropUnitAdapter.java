/*
 * Backs a string spinner on DefaultSettingsFragment. ArrayAdapter inflates the given layout for
 * each row, or reuses a recycled one, and getView then resizes the text of the closed view.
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
 * Pressure drop unit spinner adapter. It sets SG1.textSize on the closed view only. Drop-down rows
 * keep the layout's size.
 */
final class PressureDropUnitAdapter extends ArrayAdapter<String> {
        private final DefaultSettingsFragment fragment;

        PressureDropUnitAdapter(DefaultSettingsFragment fragment, Context context, int layout, List<String> objects) {
            super(context, layout, objects);
            this.fragment = fragment;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            View view = super.getView(position, convertView, parent);
            // The spinner item layout root must be a TextView, or this cast throws.
            TextView tv = (TextView)view;
            // Set on every call, so a recycled convertView also picks up the current SG1.textSize;
            // the single-float form takes the value in sp.
            tv.setTextSize(SG1.textSize);

            return view;
        }
}
