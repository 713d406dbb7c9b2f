/*
 * Text watcher for the flowrate screen that reruns Blowpipe_calculate_flowrate.calculate on each
 * text change; the before and after hooks do nothing.
 */
package com.valnedex.blowpipe_common;

import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;

final class FlowrateTextWatcher implements TextWatcher
{
    final FlowrateFragment owner;
    
	FlowrateTextWatcher(FlowrateFragment fragment)
	{
		owner = fragment;
	}
	@Override
	public final void afterTextChanged(Editable editable)
	{
	}
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// This runs on every edit, including one that leaves the field empty, so calculate must
		// cope with partial input.
		Blowpipe_calculate_flowrate.calculate(owner.h());
	}
}
