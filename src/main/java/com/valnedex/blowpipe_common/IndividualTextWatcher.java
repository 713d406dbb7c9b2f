/*
 * Reruns Blowpipe_individual validation and result display on every change to the flowrate field
 * of IndividualInputFragment.
 */
package com.valnedex.blowpipe_common;

import android.text.Editable;
import android.text.TextWatcher;

final class IndividualTextWatcher implements TextWatcher {

	final IndividualInputFragment inputFragment;

	IndividualTextWatcher(IndividualInputFragment fragment) {
		inputFragment = fragment;
	}

	/**
	 * Left empty, so each edit leads to exactly one validate-and-show pass, from onTextChanged.
	 */
	@Override
	public final void afterTextChanged(Editable text) {
	}

	@Override
	public final void beforeTextChanged(CharSequence text, int startIndex, int replaceChars, int newChars) {
	}

	/**
	 * Runs on every character change, including text set from code. Each change validates the
	 * inputs and recalculates.
	 */
	@Override
	public final void onTextChanged(CharSequence text, int startIndex, int replacedChars, int newChars) {
		Blowpipe_individual.showResults(Blowpipe_individual.validateInputs(inputFragment.h()));
	}

}
