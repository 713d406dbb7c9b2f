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
		boolean runCalculation = Blowpipe_individual.validateInputs(inputFragment.h());
		inputFragment.g();
		Blowpipe_individual.showResults(runCalculation);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}

}
