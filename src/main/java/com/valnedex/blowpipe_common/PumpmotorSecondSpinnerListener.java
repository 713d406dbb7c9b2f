/*
 * Reacts to a new fluid selection by validating the pump and motor inputs and showing the results.
 * Clearing the selection does nothing.
 */
package com.valnedex.blowpipe_common;

import android.view.View;
import android.widget.AdapterView;

final class PumpmotorSecondSpinnerListener implements AdapterView.OnItemSelectedListener
{
    final PumpmotorInputFragment owner;
    
	PumpmotorSecondSpinnerListener(PumpmotorInputFragment fragment)
	{
		owner = fragment;
	}
	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id)
	{
		// showResults gets whatever validateInputs returns, so the result labels update on every
		// selection.
		Blowpipe_pumpmotor.showResults(Blowpipe_pumpmotor.validateInputs(owner.h()));
	}
	@Override
	public final void onNothingSelected(AdapterView parent)
	{
	}
}
