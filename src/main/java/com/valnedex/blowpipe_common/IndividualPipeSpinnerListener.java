/*
 * Ties the pipe spinner of IndividualInputFragment to Blowpipe_individual.populateDiaSpinner,
 * passing inputFragment.g() each time a pipe is selected.
 */
package com.valnedex.blowpipe_common;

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
		// Position and id are unused, so the same call runs for any pipe row.
		Blowpipe_individual.populateDiaSpinner(inputFragment.g());
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}

}
