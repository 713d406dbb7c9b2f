/*
 * Reacts to a new condition selection by validating all list inputs and refreshing the result
 * lists. Clearing the selection does nothing.
 */
package com.valnedex.blowpipe_common;

import android.view.View;
import android.widget.AdapterView;

final class InputThirdSpinnerListener implements AdapterView.OnItemSelectedListener
{
    final BlowpipeInputFragment owner;
    
	InputThirdSpinnerListener(BlowpipeInputFragment fragment)
	{
		owner = fragment;
	}
	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id)
	{
		// updateLists gets whatever validateInputs returns, so the lists refresh on every
		// selection.
		Blowpipe_list.updateLists(Blowpipe_list.validateInputs(owner.h()), owner.g());
	}
	@Override
	public final void onNothingSelected(AdapterView parent)
	{
	}
}
