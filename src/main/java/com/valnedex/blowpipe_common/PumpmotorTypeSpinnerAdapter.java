package com.valnedex.blowpipe_common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.List;

/**
 * Sizes the closed spinner's text from SG1.textSize. The cast requires a TextView item root, and
 * drop-down rows keep their own layout size.
 */
final class PumpmotorTypeSpinnerAdapter extends ArrayAdapter
{
    final PumpmotorInputFragment owner;
    
	PumpmotorTypeSpinnerAdapter(PumpmotorInputFragment paramF, Context context, int paramInt, List values)
	{
		super(context, paramInt, values);
		owner = paramF;
	}
	@Override
	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		View localView = super.getView(paramInt, paramView, paramViewGroup);
		((TextView)localView).setTextSize(SG1.textSize);
		return localView;
	}
}
