/*
 * Inflates the data page layout, hands its scroll view and inner layout to SG1 for setup, then
 * stores the result text fields in static fields of Blowpipe_individual so that code outside this
 * fragment can write results into them.
 */
package com.valnedex.blowpipe_common;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.valnedex.common.sg1.SG1;

public final class DataFragment extends Fragment {

	@Override
	public final View a(LayoutInflater inflater, ViewGroup container) {
		View fragmentView = inflater.inflate(R.layout.data_layout, container, false);
		SG1.setupScrollLayout((ScrollView) fragmentView.findViewById(R.id.dataScrollView), (RelativeLayout) fragmentView.findViewById(R.id.dataDataLayout), g(), 0);
		// These static references are overwritten each time the page view is inflated, so writers
		// reach the fields of the most recently created view.
		Blowpipe_individual.velocityText  = (EditText) fragmentView.findViewById(R.id.dataVelocityResult);
		Blowpipe_individual.flowrateResultText = (EditText) fragmentView.findViewById(R.id.dataFlowrateResult);
		Blowpipe_individual.equivLengthText = (EditText) fragmentView.findViewById(R.id.dataEquivlengthResult);
		Blowpipe_individual.pipeSizeText = (EditText) fragmentView.findViewById(R.id.dataDensityResult);
		Blowpipe_individual.pressureDropText = (EditText) fragmentView.findViewById(R.id.dataShcResult);
		Blowpipe_individual.reynoldsText =  (EditText) fragmentView.findViewById(R.id.dataValueAResult);
		Blowpipe_individual.frictionFactorText = (EditText) fragmentView.findViewById(R.id.dataValueBResult);
		Blowpipe_individual.regimeText = (EditText) fragmentView.findViewById(R.id.dataRegimeResult);
		return fragmentView;
	}

}
