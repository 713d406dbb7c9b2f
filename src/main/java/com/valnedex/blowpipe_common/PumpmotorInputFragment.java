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

import java.util.ArrayList;
import java.util.List;

public final class PumpmotorInputFragment extends Fragment
{
	/**
	 * Builds the pump and motor input page and stores its widgets in static fields of
	 * Blowpipe_pumpmotor, replacing any earlier references.
	 */
	@Override
	public final View a(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup)
	{
		View localView = paramLayoutInflater.inflate(LayoutIds.pumpmotorInput, paramViewGroup, false);
		SG1.setupScrollLayout((ScrollView)localView.findViewById(ViewIds.pumpmotorInputScroll), 
				(RelativeLayout)localView.findViewById(ViewIds.pumpmotorInputContent), 
				g(), 0.0F);
		Blowpipe_pumpmotor.flowrateLabel = (TextView)localView.findViewById(ViewIds.pumpmotorFirstResult);
		Blowpipe_pumpmotor.systemHeadLabel = (TextView)localView.findViewById(ViewIds.pumpmotorSecondResult);
		Blowpipe_pumpmotor.flowrateField = (EditText)localView.findViewById(ViewIds.pumpmotorFirstInput);
		Blowpipe_pumpmotor.systemHeadField = (EditText)localView.findViewById(ViewIds.pumpmotorSecondInput);
		Blowpipe_pumpmotor.motorEfficiencyField = (EditText)localView.findViewById(ViewIds.pumpmotorThirdInput);
		Blowpipe_pumpmotor.pumpEfficiencyField = (EditText)localView.findViewById(ViewIds.pumpmotorFourthInput);
		// The visibility of the drive loss field is set later by the drive type listener, not
		// here.
		Blowpipe_pumpmotor.driveLossesField = (EditText)localView.findViewById(ViewIds.pumpmotorDriveLossInput);
		Blowpipe_pumpmotor.driveSpinner = (Spinner)localView.findViewById(ViewIds.pumpmotorDriveSpinner);
		// "Other" must stay last because the type listener shows the loss field only for the final
		// position. Reordering or appending entries changes which choice shows it.
		List localList = new ArrayList();
		localList.add("Belt (20%)");
		localList.add("Direct (0)");
		localList.add("Other");
		ArrayAdapter localArrayAdapter1 = new PumpmotorTypeSpinnerAdapter(this, g(), LayoutIds.spinnerItem, localList);
		localArrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Blowpipe_pumpmotor.driveSpinner.setAdapter(localArrayAdapter1);
		Blowpipe_pumpmotor.driveSpinner.setOnItemSelectedListener(new PumpmotorTypeSpinnerListener(this));
		Blowpipe_pumpmotor.fluidSpinner = (Spinner)localView.findViewById(ViewIds.pumpmotorSecondSpinner);
		// The items are copied into a fresh ArrayList because ArrayAdapter add, remove and clear
		// change the list they are given.
		List localList1 = new ArrayList();
		localList1.addAll(BP.getTypeNames());
		ArrayAdapter localArrayAdapter2 = new PumpmotorSecondSpinnerAdapter(this, g(), LayoutIds.spinnerItem, localList1);
		Blowpipe_pumpmotor.fluidSpinner.setOnItemSelectedListener(new PumpmotorSecondSpinnerListener(this));
		localArrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Blowpipe_pumpmotor.fluidSpinner.setAdapter(localArrayAdapter2);
		Blowpipe_pumpmotor.conditionSpinner = (Spinner)localView.findViewById(ViewIds.pumpmotorThirdSpinner);
		List localList2 = new ArrayList();
		localList2.addAll(BP.getConditionNames());
		ArrayAdapter localArrayAdapter3 = new PumpmotorThirdSpinnerAdapter(this, g(), LayoutIds.spinnerItem, localList2);
		Blowpipe_pumpmotor.conditionSpinner.setOnItemSelectedListener(new PumpmotorThirdSpinnerListener(this));
		localArrayAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Blowpipe_pumpmotor.conditionSpinner.setAdapter(localArrayAdapter3);
		// Inputs are loaded before the watcher is attached, so text set while loading does not
		// start a recalculation for each field.
		Blowpipe_pumpmotor.updateInputFields();
		// One watcher serves all five fields, including the drive loss field, so an edit to any of
		// them recalculates everything.
		PumpmotorTextWatcher localPumpmotorTextWatcher = new PumpmotorTextWatcher(this);
		Blowpipe_pumpmotor.flowrateField.addTextChangedListener(localPumpmotorTextWatcher);
		Blowpipe_pumpmotor.systemHeadField.addTextChangedListener(localPumpmotorTextWatcher);
		Blowpipe_pumpmotor.motorEfficiencyField.addTextChangedListener(localPumpmotorTextWatcher);
		Blowpipe_pumpmotor.pumpEfficiencyField.addTextChangedListener(localPumpmotorTextWatcher);
		Blowpipe_pumpmotor.driveLossesField.addTextChangedListener(localPumpmotorTextWatcher);
		return localView;
	}
}
