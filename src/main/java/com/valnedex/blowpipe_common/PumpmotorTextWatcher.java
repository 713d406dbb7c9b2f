package com.valnedex.blowpipe_common;

import android.text.Editable;
import android.text.TextWatcher;

final class PumpmotorTextWatcher implements TextWatcher
{
    final PumpmotorInputFragment owner;
    
	PumpmotorTextWatcher(PumpmotorInputFragment paramF)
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
	 * Every edit recalculates, including edits that empty a field. One instance watches all five
	 * input fields.
	 */
	@Override
	public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
	{
		Blowpipe_pumpmotor.showResults(Blowpipe_pumpmotor.validateInputs(owner.h()));
	}
}
