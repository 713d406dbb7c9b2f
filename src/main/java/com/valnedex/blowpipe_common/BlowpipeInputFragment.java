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
	/**
	 * Builds the input page and stores each widget in static fields of Blowpipe_list, where the
	 * recalculation reads them. A rebuilt view replaces the previous references.
	 */
	@Override
	public final View a(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup)
	{
		View localView = paramLayoutInflater.inflate(LayoutIds.blowpipeListInput, paramViewGroup, false);
		// The flag is raised right after inflation, before any of the widget fields below are
		// filled in.
		Blowpipe_list.flowrateMenuVisible = true;
		SG1.setupScrollLayout((ScrollView)localView.findViewById(ViewIds.listInputScroll), 
				(RelativeLayout)localView.findViewById(ViewIds.listInputContent), 
				g(), 0.0F);
		Blowpipe_list.flowrateLabel = (TextView)localView.findViewById(ViewIds.listResultText);
		Blowpipe_list.flowrateField = (EditText)localView.findViewById(ViewIds.listFirstInput);
		Blowpipe_list.nominalField = (EditText)localView.findViewById(ViewIds.listSecondInput);
		Blowpipe_list.pipeSpinner = (Spinner)localView.findViewById(ViewIds.listPipeSpinner);
		// The names are copied into a fresh ArrayList because ArrayAdapter add, remove and clear
		// act on the list they are given, not on PipeTables' own list.
		List localList1 = new ArrayList();
		localList1.addAll(PipeTables.getSelectedPipeNames());
		ArrayAdapter localArrayAdapter = new InputFirstSpinnerAdapter(this, g(), LayoutIds.spinnerItem, localList1);
		Blowpipe_list.pipeSpinner.setOnItemSelectedListener(new InputFirstSpinnerListener(this));
		localArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Blowpipe_list.pipeSpinner.setAdapter(localArrayAdapter);
		Blowpipe_list.typeSpinner = (Spinner)localView.findViewById(ViewIds.listSecondSpinner);
		List localList2 = new ArrayList();
		localList2.addAll(BP.getTypeNames());
		ArrayAdapter localArrayAdapter1 = new InputSecondSpinnerAdapter(this, g(), LayoutIds.spinnerItem, localList2);
		Blowpipe_list.typeSpinner.setOnItemSelectedListener(new InputSecondSpinnerListener(this));
		localArrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Blowpipe_list.typeSpinner.setAdapter(localArrayAdapter1);
		Blowpipe_list.conditionSpinner = (Spinner)localView.findViewById(ViewIds.listThirdSpinner);
		List localList3 = new ArrayList();
		localList3.addAll(BP.getConditionNames());
		ArrayAdapter localArrayAdapter2 = new InputThirdSpinnerAdapter(this, g(), LayoutIds.spinnerItem, localList3);
		Blowpipe_list.conditionSpinner.setOnItemSelectedListener(new InputThirdSpinnerListener(this));
		localArrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Blowpipe_list.conditionSpinner.setAdapter(localArrayAdapter2);
		// Unlike the second and third spinners, the fourth takes its items from Blowpipe_list
		// rather than BP.
		Blowpipe_list.recommendationSpinner = (Spinner)localView.findViewById(ViewIds.listFourthSpinner);
		List localList4 = new ArrayList();
		localList4.addAll(Blowpipe_list.getRecommendationList());
		ArrayAdapter localArrayAdapter3 = new InputFourthSpinnerAdapter(this, g(), LayoutIds.spinnerItem, localList4);
		Blowpipe_list.recommendationSpinner.setOnItemSelectedListener(new InputFourthSpinnerListener(this));
		localArrayAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Blowpipe_list.recommendationSpinner.setAdapter(localArrayAdapter3);
		Blowpipe_list.pressureDropRadio = (RadioButton)localView.findViewById(ViewIds.listFirstRadio);
		Blowpipe_list.velocityRadio = (RadioButton)localView.findViewById(ViewIds.listSecondRadio);
		// Both radio buttons trigger the same recalculation. The mode is read again on every click
		// and is not taken from the button that was clicked.
		Blowpipe_list.pressureDropRadio.setOnClickListener(new InputRadioOneClickListener(this));
		Blowpipe_list.velocityRadio.setOnClickListener(new InputRadioClickListener(this));
		Blowpipe_list.pressureDropRadio.setTextSize(SG1.textSize);
		Blowpipe_list.velocityRadio.setTextSize(SG1.textSize);
		// Inputs are loaded before the watcher is attached, so text set while loading does not
		// start a recalculation for each field.
		Blowpipe_list.updateInputFields();
		InputTextWatcher localInputTextWatcher = new InputTextWatcher(this);
		Blowpipe_list.flowrateField.addTextChangedListener(localInputTextWatcher);
		Blowpipe_list.nominalField.addTextChangedListener(localInputTextWatcher);
		return localView;
	}
}
