/*
 * One text watcher shared by the flowrate and nominal fields of the list screen. Each text change
 * revalidates every input and refreshes the result lists.
 */
package com.valnedex.blowpipe_common;

import android.text.Editable;
import android.text.TextWatcher;

final class InputTextWatcher implements TextWatcher
{
    final BlowpipeInputFragment owner;
    
	InputTextWatcher(BlowpipeInputFragment fragment)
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
		// This runs on every keystroke, including edits that empty a field. The before and after
		// hooks stay empty, so each change triggers exactly one refresh.
		Blowpipe_list.updateLists(Blowpipe_list.validateInputs(owner.h()), owner.g());
	}
}
