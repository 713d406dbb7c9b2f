package com.valnedex.blowpipe_common;

import android.text.Editable;
import android.text.TextWatcher;

final class InputTextWatcher implements TextWatcher
{
    final BlowpipeInputFragment owner;
    
	InputTextWatcher(BlowpipeInputFragment paramF)
	{
		owner = paramF;
	}
	@Override
	public final void afterTextChanged(Editable editable)
	{
	}
	@Override
	public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
	{
	}
	/**
	 * This runs on every edit, including edits that leave a field empty or half typed. The before
	 * and after hooks do nothing.
	 */
	@Override
	public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
	{
		Blowpipe_list.updateLists(Blowpipe_list.validateInputs(owner.h()), owner.g());
	}
}
