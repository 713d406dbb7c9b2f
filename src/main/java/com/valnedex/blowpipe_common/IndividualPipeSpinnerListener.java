package com.valnedex.blowpipe_common;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

final class IndividualPipeSpinnerListener implements AdapterView.OnItemSelectedListener {

	final IndividualInputFragment inputFragment;

	IndividualPipeSpinnerListener(IndividualInputFragment fragment) {
		inputFragment = fragment;
	}

	/**
	 * A pipe change only rebuilds the diameter spinner; no calculation runs directly from here.
	 */
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Context context = inputFragment.g();
		inputFragment.h();
		Blowpipe_individual.populateDiaSpinner(context);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}

}
