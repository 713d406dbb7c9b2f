package com.valnedex.blowpipe_common;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

final class InputSpinnerRefreshListener implements AdapterView.OnItemSelectedListener {

	final InputFragment2 inputFragment;

	InputSpinnerRefreshListener(InputFragment2 fragment) {
		inputFragment = fragment;
	}

	/**
	 * A size change only rebuilds the diameter spinner; no calculation runs directly from here.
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
