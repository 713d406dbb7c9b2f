/*
 * One instance of this watcher is shared by the first page's four edit fields. Every text change
 * calls validateInputs on page.h(), and the before and after callbacks do nothing.
 */
package com.valnedex.blowpipe_common;

import android.text.Editable;
import android.text.TextWatcher;

final class HeatLossFirstTextWatcher implements TextWatcher
{
	@Override
	public void afterTextChanged(Editable arg0)
    {
    }

	@Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
            int arg3)
    {
    }

	@Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
    {
		Silverg3_heat_loss.validateInputs(page.h());
    }

	final HeatLossInputFragment page;

	HeatLossFirstTextWatcher(HeatLossInputFragment page)
	{
		this.page = page;
	}
}
