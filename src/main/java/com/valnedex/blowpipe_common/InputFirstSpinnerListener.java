/*
 * Reacts to a new pipe selection by validating all list inputs and refreshing the result lists.
 * Clearing the selection does nothing.
 */
package com.valnedex.blowpipe_common;

import android.view.View;
import android.widget.AdapterView;

final class InputFirstSpinnerListener implements AdapterView.OnItemSelectedListener
{
    final BlowpipeInputFragment owner;
    
	InputFirstSpinnerListener(BlowpipeInputFragment f)
	{
		owner = f;
	}
	
	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id)
	{
		// updateLists is called with whatever validateInputs returns, so the lists refresh on
		// every selection.
		Blowpipe_list.updateLists(Blowpipe_list.validateInputs(owner.h()), owner.g());
	}
	@Override
	public final void onNothingSelected(AdapterView parent)
	{
	}
}
