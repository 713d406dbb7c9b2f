/*
 * Builds the list-calculation input screen by inflating its layout and storing each input widget
 * in static fields of Blowpipe_list, where the rest of the code reads them. Four spinners are
 * filled with names from PipeTables, BP and Blowpipe_list. Every spinner, both radio buttons and
 * both text fields get a listener that runs Blowpipe_list.validateInputs and passes the result to
 * updateLists, so any input change refreshes the results. Blowpipe_list.updateInputFields runs
 * only after all widgets are bound, and the text watcher is attached last.
 */
package com.valnedex.blowpipe_common;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;
import com.valnedex.common.sg3.PipeTables;

import java.util.ArrayList;
import java.util.List;

public final class BlowpipeInputFragment extends Fragment
{
	@Override
	public final View a(LayoutInflater inflater, ViewGroup container)
	{
		View view = inflater.inflate(LayoutIds.blowpipeListInput, container, false);
		// This flag is set again on every inflation, before any widget field is assigned.
		Blowpipe_list.flowrateMenuVisible = true;
		SG1.setupScrollLayout((ScrollView)view.findViewById(ViewIds.listInputScroll), 
				(RelativeLayout)view.findViewById(ViewIds.listInputContent), 
				g(), 0.0F);
		Blowpipe_list.flowrateLabel = (TextView)view.findViewById(ViewIds.listResultText);
		Blowpipe_list.flowrateField = (EditText)view.findViewById(ViewIds.listFirstInput);
		Blowpipe_list.nominalField = (EditText)view.findViewById(ViewIds.listSecondInput);
		Blowpipe_list.pipeSpinner = (Spinner)view.findViewById(ViewIds.listPipeSpinner);
		// The names are copied into a new ArrayList, so the adapter holds its own list and not the
		// collection PipeTables returns.
		List pipeNames = new ArrayList();
		pipeNames.addAll(PipeTables.getSelectedPipeNames());
		// The result of g() is passed where the adapter constructor expects a Context.
		ArrayAdapter pipeAdapter = new InputFirstSpinnerAdapter(this, g(), LayoutIds.spinnerItem, pipeNames);
		// The listener is attached here before setAdapter. The drive spinner in
		// PumpmotorInputFragment uses the opposite order.
		Blowpipe_list.pipeSpinner.setOnItemSelectedListener(new InputFirstSpinnerListener(this));
		pipeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Blowpipe_list.pipeSpinner.setAdapter(pipeAdapter);
		Blowpipe_list.typeSpinner = (Spinner)view.findViewById(ViewIds.listSecondSpinner);
		List typeNames = new ArrayList();
		typeNames.addAll(BP.getTypeNames());
		ArrayAdapter typeAdapter = new InputSecondSpinnerAdapter(this, g(), LayoutIds.spinnerItem, typeNames);
		Blowpipe_list.typeSpinner.setOnItemSelectedListener(new InputSecondSpinnerListener(this));
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Blowpipe_list.typeSpinner.setAdapter(typeAdapter);
		Blowpipe_list.conditionSpinner = (Spinner)view.findViewById(ViewIds.listThirdSpinner);
		List conditionNames = new ArrayList();
		conditionNames.addAll(BP.getConditionNames());
		ArrayAdapter conditionAdapter = new InputThirdSpinnerAdapter(this, g(), LayoutIds.spinnerItem, conditionNames);
		Blowpipe_list.conditionSpinner.setOnItemSelectedListener(new InputThirdSpinnerListener(this));
		conditionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Blowpipe_list.conditionSpinner.setAdapter(conditionAdapter);
		Blowpipe_list.recommendationSpinner = (Spinner)view.findViewById(ViewIds.listFourthSpinner);
		List recommendations = new ArrayList();
		// The recommendation names come from Blowpipe_list itself, not from BP or PipeTables like
		// the other three spinners.
		recommendations.addAll(Blowpipe_list.getRecommendationList());
		ArrayAdapter recommendationAdapter = new InputFourthSpinnerAdapter(this, g(), LayoutIds.spinnerItem, recommendations);
		Blowpipe_list.recommendationSpinner.setOnItemSelectedListener(new InputFourthSpinnerListener(this));
		recommendationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Blowpipe_list.recommendationSpinner.setAdapter(recommendationAdapter);
		// The two radio buttons have separate listener classes, but both run the same
		// validate-and-update call.
		Blowpipe_list.pressureDropRadio = (RadioButton)view.findViewById(ViewIds.listFirstRadio);
		Blowpipe_list.velocityRadio = (RadioButton)view.findViewById(ViewIds.listSecondRadio);
		Blowpipe_list.pressureDropRadio.setOnClickListener(new InputRadioOneClickListener(this));
		Blowpipe_list.velocityRadio.setOnClickListener(new InputRadioClickListener(this));
		Blowpipe_list.pressureDropRadio.setTextSize(SG1.textSize);
		Blowpipe_list.velocityRadio.setTextSize(SG1.textSize);
		// This runs after every static widget field is set. The watcher is added afterwards, so
		// any text set here does not reach it.
		Blowpipe_list.updateInputFields();
		// One watcher serves both fields. It does not check which field changed; it revalidates
		// all inputs.
		InputTextWatcher watcher = new InputTextWatcher(this);
		Blowpipe_list.flowrateField.addTextChangedListener(watcher);
		Blowpipe_list.nominalField.addTextChangedListener(watcher);
		return view;
	}
}
