/*
 * Runs Silverg3_heat_loss.validateInputs on page.h() whenever the size spinner picks an item, and
 * ignores the position and the result. Clearing the selection does nothing.
 */
package com.valnedex.blowpipe_common;

import android.view.View;
import android.widget.AdapterView;

final class HeatLossFirstSpinnerListener implements AdapterView.OnItemSelectedListener
{
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id)
    {
		Silverg3_heat_loss.validateInputs(page.h());
    }

	@Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }

	final HeatLossInputFragment page;

    HeatLossFirstSpinnerListener(HeatLossInputFragment page)
    {
    	this.page = page;
    }
}
