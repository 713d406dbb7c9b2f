/*
 * Shows each menu label using the stock ArrayAdapter row view, then resizes its text from the font
 * settings in SG1.
 */
package com.valnedex.blowpipelite;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.List;

final class MenuItemAdapter extends ArrayAdapter {
    final MainListFragment fragment;

    MenuItemAdapter(MainListFragment fragment, Context context, List list){
        super(context, R.layout.silverg_medium_text_list, list);
        this.fragment = fragment;
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        View view = super.getView(pos, convertView, parent);
        TextView textView=(TextView) view;

        // Modes 2 and 3 force 36 and 40 scaled pixels, and any other mode uses 7 plus
        // SG1.fontSize, so a fontSize of 10 gives 17. The cast requires the row layout's root to
        // be a TextView.
        switch (SG1.fontSizeMode){
            case 2:
                textView.setTextSize(36f);
                break;
            case 3:
                textView.setTextSize(40f);
                break;
            default:
                textView.setTextSize(7f + SG1.fontSize);
                break;
        }

        return view;
    }
}
