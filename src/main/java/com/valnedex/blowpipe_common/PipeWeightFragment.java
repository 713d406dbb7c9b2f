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
 * Main page for pipe weight calculator. Input widgets etc. are in this one.
 */
public final class PipeWeightFragment extends Fragment
{

	@Override
	public View a(LayoutInflater inflater, ViewGroup container)
	{
		View rootView = inflater.inflate(LayoutIds.fragment_pipe_weight, container, false);
		SG1.setupScrollLayout((ScrollView) rootView
				.findViewById(ViewIds.pipe_weight_scroll),(RelativeLayout) 
				rootView.findViewById(ViewIds.pipe_weight_layout),g(),0.0f);
		// updating brackets the binding below. loadInputs runs inside it, and calculate
		// runs after it.
		Silverg3_pipe_weight.updating = true;
		Silverg3_pipe_weight.diameterSpinner = (Spinner) rootView.findViewById(ViewIds.pipe_weight_option_spinner);
		// Only a listener is set here; loadInputs attaches the adapter through loadDiameters.
		Silverg3_pipe_weight.diameterSpinner.setOnItemSelectedListener(new PipeWeightSelectionListener(this));
		Silverg3_pipe_weight.materialSpinner = (Spinner) rootView.findViewById(ViewIds.pipe_weight_material_spinner);
		List<String> materials = new ArrayList<String>();
		// The names are copied into a new list, so the adapter does not share the list from
		// getSelectedPipeNames.
		materials.addAll(PipeTables.getSelectedPipeNames());
		ArrayAdapter<String> materialAdapter = new PipeWeightSpinnerAdapter(this,
				g(), LayoutIds.spinnerItem, materials);
		materialAdapter.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);
		Silverg3_pipe_weight.materialSpinner.setAdapter(materialAdapter);
		Silverg3_pipe_weight.materialSpinner.setOnItemSelectedListener(new PipeWeightSpinnerListener(this));
		Silverg3_pipe_weight.lengthLabel = (TextView) rootView.findViewById(ViewIds.pipe_weight_first_input_unit);
		Silverg3_pipe_weight.lengthInput = (EditText) rootView.findViewById(ViewIds.pipe_weight_first_input_edit);
		Silverg3_pipe_weight.diameterLabel = (TextView) rootView.findViewById(ViewIds.pipe_weight_first_input_label);
		Silverg3_pipe_weight.pipeWeightField = (EditText) rootView.findViewById(ViewIds.pipe_weight_second_input_edit);
		Silverg3_pipe_weight.contentsWeightField = (EditText) rootView.findViewById(ViewIds.pipe_weight_third_input_edit);
		Silverg3_pipe_weight.totalWeightField = (EditText) rootView.findViewById(ViewIds.pipe_weight_fourth_input_edit);
		Silverg3_pipe_weight.contentsLabel = (TextView) rootView.findViewById(ViewIds.pipe_weight_result_label);



		// Runs before the watcher is attached, so text it sets does not reach
		// PipeWeightTextWatcher.
		Silverg3_pipe_weight.loadInputs(g());
		// Only the length field is watched; the weight fields are results.
		Silverg3_pipe_weight.lengthInput.addTextChangedListener(new PipeWeightTextWatcher(this));
		Silverg3_pipe_weight.updating = false;
		// Runs after the flag is cleared and after the watcher is in place.
		Silverg3_pipe_weight.calculate();
		return rootView;
	}
}
