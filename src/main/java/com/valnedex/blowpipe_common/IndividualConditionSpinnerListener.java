/*
 * Links the condition spinner of IndividualInputFragment to Blowpipe_individual, so any new
 * condition reruns validation and the result display.
 */
package com.valnedex.blowpipe_common;

import android.view.View;
import android.widget.AdapterView;

final class IndividualConditionSpinnerListener implements AdapterView.OnItemSelectedListener {

	final IndividualInputFragment inputFragment;

	IndividualConditionSpinnerListener(IndividualInputFragment fragment) {
		inputFragment = fragment;
	}

	/**
	 * A condition change validates the inputs first, then recalculates with the returned
	 * flag.
	 */
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Position and id are unused, so every row triggers the same validate-then-show pass.
		Blowpipe_individual.showResults(Blowpipe_individual.validateInputs(inputFragment.h()));
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {}

}
