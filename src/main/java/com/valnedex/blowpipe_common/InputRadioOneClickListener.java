/*
 * Click listener for the list screen's first radio button. Each click revalidates the inputs and
 * refreshes the result lists.
 */
package com.valnedex.blowpipe_common;

import android.view.View;

final class InputRadioOneClickListener implements View.OnClickListener
{
    final BlowpipeInputFragment owner;
    
	InputRadioOneClickListener(BlowpipeInputFragment fragment)
	{
		owner = fragment;
	}
	@Override
	public final void onClick(View view)
	{
		// The same call runs even if the button was already checked.
		Blowpipe_list.updateLists(Blowpipe_list.validateInputs(owner.h()), owner.g());
	}
}
