/*
 * Reruns validation and result display in Blowpipe_individual whenever the diameter spinner of
 * IndividualInputFragment reports a selection.
 */
package com.valnedex.blowpipe_common;

import android.view.View;
import android.widget.AdapterView;

final class IndividualDiameterSpinnerListener implements AdapterView.OnItemSelectedListener {

	final IndividualInputFragment inputFragment;

	IndividualDiameterSpinnerListener(IndividualInputFragment fragment) {
		inputFragment = fragment;
	}

	/**
	 * Validates the inputs, then passes the flag that call returns to showResults.
	 */
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The chosen position and id are not used; the same pass runs for every row.
		Blowpipe_individual.showResults(Blowpipe_individual.validateInputs(inputFragment.h()));
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}

}
