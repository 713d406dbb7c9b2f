package com.valnedex.blowpipe_common;

import android.view.View;
import android.widget.AdapterView;

import com.valnedex.common.sg3.PipeTables;

final class HeatLossSecondSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener
{

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id)
	{
		// An insulation change recalculates with the current pipe size only when input is valid. On
		// invalid input the warning is left as it is.
		if (Silverg3_heat_loss.validateInputs(page.h()))
		{
			Silverg3_heat_loss.calculateHeatTransfer(PipeTables.fluidTemperature,
					PipeTables.innerDiameters[PipeTables.sizeIndex],
					PipeTables.wallThicknesses[PipeTables.sizeIndex]);
			Silverg3_heat_loss.showResults(false);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0)
	{
	}

	final HeatLossSecondFragment page;

	HeatLossSecondSpinnerListener(HeatLossSecondFragment page)
	{
		this.page = page;
	}
}
