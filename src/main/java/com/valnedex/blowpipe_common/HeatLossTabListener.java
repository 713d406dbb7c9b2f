package com.valnedex.blowpipe_common;

import com.valnedex.common.sg3.PipeTables;

/**
 * Reacts to tab selection in Silverg3_heat_loss, by showing the correct tab and
 * saving the settings, and calculating the heat loss if possible.
 */
final class HeatLossTabListener implements android.support.design.widget.bu
{
	@Override
	public void a(android.support.design.widget.bz tab)
	{
		activity.viewPager.a(tab.c());
		Silverg3_heat_loss.hideKeyboard(activity);
		// Runs for every selected tab, but only tab 1 saves the settings and checks input.
		switch (tab.c())
		{
		case 1:
			// Saving depends on noticeShown being false, and nothing here sets it.
			if (!Silverg3_heat_loss.noticeShown)
				BP.saveSettings(1, activity.getBaseContext());
			// Valid input recalculates with the bore and wall at sizeIndex and hides the warning.
			// Invalid input only shows the warning.
			if (Silverg3_heat_loss.validateInputs(activity))
			{
				Silverg3_heat_loss.calculateHeatTransfer(PipeTables.fluidTemperature,
						PipeTables.innerDiameters[PipeTables.sizeIndex],
						PipeTables.wallThicknesses[PipeTables.sizeIndex]);
				Silverg3_heat_loss.showResults(false);
				break;
			}
			Silverg3_heat_loss.showResults(true);
			break;
		default:
			// Do nothing.
		}
	}

	final Silverg3_heat_loss activity;

	HeatLossTabListener(Silverg3_heat_loss activity)
	{
		this.activity = activity;
	}
}
