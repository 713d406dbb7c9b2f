/*
 * Links the type spinner of IndividualInputFragment to Blowpipe_individual, so any new type reruns
 * validation and the result display.
 */
package com.valnedex.blowpipe_common;

import android.view.View;
import android.widget.AdapterView;

final class IndividualTypeSpinnerListener implements AdapterView.OnItemSelectedListener {

	final IndividualInputFragment inputFragment;

	IndividualTypeSpinnerListener(IndividualInputFragment fragment) {
		inputFragment = fragment;
	}

	/**
	 * A type change validates the inputs first, then recalculates with the flag that call
	 * returns.
	 */
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Position and id are unused, so every row triggers the same pass.
		Blowpipe_individual.showResults(Blowpipe_individual.validateInputs(inputFragment.h()));
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {}

}
