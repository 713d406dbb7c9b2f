/*
 * One text watcher shared by all five pump and motor fields. Each change revalidates the inputs
 * and updates the result labels through showResults.
 */
package com.valnedex.blowpipe_common;

import android.text.Editable;
import android.text.TextWatcher;

final class PumpmotorTextWatcher implements TextWatcher
{
    final PumpmotorInputFragment owner;
    
	PumpmotorTextWatcher(PumpmotorInputFragment fragment)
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
		// This runs on every keystroke, including edits that leave a field empty or half-typed.
		// The before and after hooks stay empty, so each change triggers one update.
		Blowpipe_pumpmotor.showResults(Blowpipe_pumpmotor.validateInputs(owner.h()));
	}
}
