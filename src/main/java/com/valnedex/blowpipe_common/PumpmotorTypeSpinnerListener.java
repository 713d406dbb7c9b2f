package com.valnedex.blowpipe_common;

import android.view.View;
import android.widget.AdapterView;

final class PumpmotorTypeSpinnerListener implements AdapterView.OnItemSelectedListener
{
    final PumpmotorInputFragment owner;
    
	PumpmotorTypeSpinnerListener(PumpmotorInputFragment fragment)
	{
		owner = fragment;
	}
	/**
	 * INVISIBLE keeps the field's space. With three entries, "Other" at 2 gives 2 + 1 == 3.
	 */
	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id)
	{
		// the loss field is only shown when the last entry ("Other") is selected
		if (1 + Blowpipe_pumpmotor.driveSpinner.getSelectedItemPosition() == Blowpipe_pumpmotor.driveSpinner.getCount())
			Blowpipe_pumpmotor.driveLossesField.setVisibility(View.VISIBLE);
		else
			Blowpipe_pumpmotor.driveLossesField.setVisibility(View.INVISIBLE);
		Blowpipe_pumpmotor.showResults(Blowpipe_pumpmotor.validateInputs(owner.h()));
	}
	@Override
	public final void onNothingSelected(AdapterView parent)
	{
	}
}
