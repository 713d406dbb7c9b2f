/*
 * Builds the input page of Blowpipe_individual and publishes its views in static fields of that
 * activity, which the listeners then reach through Blowpipe_individual alone. The pipe, type and
 * condition spinners are filled from the PipeTables and BP name lists. The diameter spinner gets
 * only a listener here, and the pipe listener calls populateDiaSpinner when a pipe is selected.
 * Diameter, type, condition and text changes all validate and then show results. Order matters:
 * every static field is assigned before showInputs runs and before the text watcher is attached.
 */
package com.valnedex.blowpipe_common;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;
import com.valnedex.common.sg3.PipeTables;

import java.util.ArrayList;
import java.util.List;

/**
 * Input page of the Blowpipe_individual activity.
 */
public final class IndividualInputFragment extends Fragment {

	@Override
	public final View a(LayoutInflater inflater, ViewGroup container) {
		// Inflated without attaching to container; the caller attaches the returned root.
		View fragmentView = inflater.inflate(R.layout.input_layout, container, false);
		// Set on every inflation; the tab listener clears it when the other tab is chosen.
		Blowpipe_individual.flowrateVisible = true;
		SG1.setupScrollLayout((ScrollView) fragmentView.findViewById(R.id.pipeScrollView), (RelativeLayout) fragmentView.findViewById(R.id.pipeInputLayout), g(), 0);
		// These statics are replaced on every inflation, so Blowpipe_individual always holds the
		// views of the latest page.
		Blowpipe_individual.flowrateLabel = (TextView) fragmentView.findViewById(R.id.inputFlowrateLabel);
		Blowpipe_individual.flowrateEdit = (EditText) fragmentView.findViewById(R.id.inputFlowrateEdit);
		Blowpipe_individual.diaLabel = (TextView) fragmentView.findViewById(R.id.inputDiaLabel);
		Blowpipe_individual.diaSpinner = (Spinner) fragmentView.findViewById(R.id.inputDiaSpinner);
		Blowpipe_individual.diaSpinner.setOnItemSelectedListener(new IndividualDiameterSpinnerListener(this));
		// This spinner lists pipe names from PipeTables, and selecting one rebuilds the diameter
		// spinner.
		Blowpipe_individual.pipeSpinner = (Spinner) fragmentView.findViewById(R.id.inputSizeSpinner);
		// Copied into a new list so the adapter holds its own ArrayList rather than the collection
		// PipeTables returns.
		List<String> pipeNames = new ArrayList<>();
		pipeNames.addAll(PipeTables.getSelectedPipeNames());
		ArrayAdapter<String> pipeAdapter = new IndividualPipeSpinnerAdapter(this, h(), R.layout.multiline_spinner_item, pipeNames);
		// Drop-down rows use the platform layout, while the closed view uses
		// multiline_spinner_item and the adapter's text size.
		pipeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Blowpipe_individual.pipeSpinner.setAdapter(pipeAdapter);
		Blowpipe_individual.pipeSpinner.setOnItemSelectedListener(new IndividualPipeSpinnerListener(this));
		// The type and condition lists go through the same copy, adapter, drop-down and listener
		// steps as the pipe list.
		Blowpipe_individual.typeSpinner = (Spinner) fragmentView.findViewById(R.id.inputTypeSpinner);
		List<String> typeList = new ArrayList<>();
		typeList.addAll(BP.getTypeNames());
		ArrayAdapter<String> typeAdapter = new IndividualTypeSpinnerAdapter(this, h(), R.layout.multiline_spinner_item, typeList);
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Blowpipe_individual.typeSpinner.setAdapter(typeAdapter);
		Blowpipe_individual.typeSpinner.setOnItemSelectedListener(new IndividualTypeSpinnerListener(this));
		Blowpipe_individual.conditionSpinner = (Spinner) fragmentView.findViewById(R.id.inputConditionSpinner);
		List<String> conditionList = new ArrayList<>();
		conditionList.addAll(BP.getConditionNames());
		ArrayAdapter<String> conditionAdapter = new IndividualConditionSpinnerAdapter(this, h(), R.layout.multiline_spinner_item, conditionList);
		conditionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Blowpipe_individual.conditionSpinner.setAdapter(conditionAdapter);
		Blowpipe_individual.conditionSpinner.setOnItemSelectedListener(new IndividualConditionSpinnerListener(this));
		// Attached last, after every static view is assigned, because each keystroke reads all the
		// spinners above.
		Blowpipe_individual.showInputs(g());
		// If showInputs puts text into flowrateEdit, the watcher is not yet attached, so that text
		// fires no validation or recalculation.
		Blowpipe_individual.flowrateEdit.addTextChangedListener(new IndividualTextWatcher(this));
		return fragmentView;
	}

}
