/*
 * Rechecks the heat loss inputs through Silverg3_heat_loss.validateInputs each time the air speed
 * spinner of HeatLossInputFragment reports a selection.
 */
package com.valnedex.blowpipe_common;

import android.view.View;
import android.widget.AdapterView;

final class HeatLossAirSpeedListener implements AdapterView.OnItemSelectedListener
{
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id)
    {
		// An air speed change only rechecks input. Recalculation happens on the second page or when
		// tab 1 is selected.
		Silverg3_heat_loss.validateInputs(page.h());
    }

	@Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }

	/**
	 * Declared below the methods but assigned in the constructor, so it is set before any
	 * selection can be reported.
	 */
	final HeatLossInputFragment page;

    HeatLossAirSpeedListener(HeatLossInputFragment page)
    {
    	this.page = page;
    }
}
