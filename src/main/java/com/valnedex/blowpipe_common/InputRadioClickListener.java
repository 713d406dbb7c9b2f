/*
 * Click listener for the list screen's second radio button. Each click revalidates the inputs and
 * refreshes the result lists.
 */
package com.valnedex.blowpipe_common;

import android.view.View;

final class InputRadioClickListener implements View.OnClickListener
{
    final BlowpipeInputFragment owner;
    
	InputRadioClickListener(BlowpipeInputFragment f)
	{
		this.owner = f;
	}
	@Override
	public final void onClick(View view)
	{
		// The same call runs even if the button was already checked.
		Blowpipe_list.updateLists(Blowpipe_list.validateInputs(this.owner.h()), this.owner.g());
	}
}
