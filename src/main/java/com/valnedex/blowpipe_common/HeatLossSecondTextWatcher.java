package com.valnedex.blowpipe_common;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnedex.common.sg3.PipeTables;

final class HeatLossSecondTextWatcher implements android.text.TextWatcher
{

	@Override
	public void afterTextChanged(Editable s)
	{
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Every edit recalculates when input is valid and leaves the warning unchanged otherwise,
		// the same rule as the insulation spinner.
		if (Silverg3_heat_loss.validateInputs(page.h()))
		{
			// sizeIndex must lie within both table arrays, or this lookup throws.
			Silverg3_heat_loss.calculateHeatTransfer(PipeTables.fluidTemperature,
					PipeTables.innerDiameters[PipeTables.sizeIndex],
					PipeTables.wallThicknesses[PipeTables.sizeIndex]);
			Silverg3_heat_loss.showResults(false);
		}
	}

	final HeatLossSecondFragment page;

	HeatLossSecondTextWatcher(HeatLossSecondFragment page)
	{
		this.page = page;
	}
}
