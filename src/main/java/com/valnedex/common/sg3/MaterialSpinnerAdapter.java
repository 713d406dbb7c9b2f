/*
 * Sizes the closed material spinner from SG1.textSize, read on every getView, so a later configure
 * call applies at the next redraw. The open dropdown rows keep their layout's size, because only
 * getView is overridden.
 */
package com.valnedex.common.sg3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.List;

/**
 * Adapter of the material spinner; the closed spinner view takes SG1.textSize. The item layout's
 * root must be a TextView.
 */
final class MaterialSpinnerAdapter extends ArrayAdapter<String> {
  final PipeFragment fragment;

  MaterialSpinnerAdapter(PipeFragment fragment, Context context, int layout, List<String> objects) {
    super(context, layout, objects);
    this.fragment = fragment;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    TextView view = (TextView) super.getView(position, convertView, parent);
    view.setTextSize(SG1.textSize);
    return view;
  }
}
