/*
 * Builds the pump and motor input screen by inflating its layout and storing two result labels,
 * five text fields and three spinners in static fields of Blowpipe_pumpmotor. The drive spinner
 * has a fixed three-entry list; the fluid and condition spinners take their names from BP. Each
 * spinner listener and the one shared text watcher run Blowpipe_pumpmotor.validateInputs and pass
 * the result to showResults. updateInputFields runs after every field is bound and before the
 * watcher is attached.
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

import java.util.ArrayList;
import java.util.List;

public final class PumpmotorInputFragment extends Fragment
{
	@Override
	public final View a(LayoutInflater inflater, ViewGroup container)
	{
		View view = inflater.inflate(LayoutIds.pumpmotorInput, container, false);
		SG1.setupScrollLayout((ScrollView)view.findViewById(ViewIds.pumpmotorInputScroll), 
				(RelativeLayout)view.findViewById(ViewIds.pumpmotorInputContent), 
				g(), 0.0F);
		// The labels and fields must be assigned before any listener fires, because each listener
		// reads these static fields.
		Blowpipe_pumpmotor.flowrateLabel = (TextView)view.findViewById(ViewIds.pumpmotorFirstResult);
		Blowpipe_pumpmotor.systemHeadLabel = (TextView)view.findViewById(ViewIds.pumpmotorSecondResult);
		Blowpipe_pumpmotor.flowrateField = (EditText)view.findViewById(ViewIds.pumpmotorFirstInput);
		Blowpipe_pumpmotor.systemHeadField = (EditText)view.findViewById(ViewIds.pumpmotorSecondInput);
		Blowpipe_pumpmotor.motorEfficiencyField = (EditText)view.findViewById(ViewIds.pumpmotorThirdInput);
		Blowpipe_pumpmotor.pumpEfficiencyField = (EditText)view.findViewById(ViewIds.pumpmotorFourthInput);
		Blowpipe_pumpmotor.driveLossesField = (EditText)view.findViewById(ViewIds.pumpmotorDriveLossInput);
		Blowpipe_pumpmotor.driveSpinner = (Spinner)view.findViewById(ViewIds.pumpmotorDriveSpinner);
		List driveTypes = new ArrayList();
		// Keep "Other" as the last entry. PumpmotorTypeSpinnerListener shows the drive-loss field
		// only when the last position is selected, whatever its text.
		driveTypes.add("Belt (20%)");
		driveTypes.add("Direct (0)");
		driveTypes.add("Other");
		// The result of g() is passed where the adapter constructor expects a Context.
		ArrayAdapter driveAdapter = new PumpmotorTypeSpinnerAdapter(this, g(), LayoutIds.spinnerItem, driveTypes);
		driveAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Here the adapter is set before the listener, the reverse of the fluid and condition
		// spinners below.
		Blowpipe_pumpmotor.driveSpinner.setAdapter(driveAdapter);
		Blowpipe_pumpmotor.driveSpinner.setOnItemSelectedListener(new PumpmotorTypeSpinnerListener(this));
		Blowpipe_pumpmotor.fluidSpinner = (Spinner)view.findViewById(ViewIds.pumpmotorSecondSpinner);
		List fluidNames = new ArrayList();
		// The fluid spinner uses the same BP.getTypeNames list as the type spinner on the list
		// screen.
		fluidNames.addAll(BP.getTypeNames());
		ArrayAdapter fluidAdapter = new PumpmotorSecondSpinnerAdapter(this, g(), LayoutIds.spinnerItem, fluidNames);
		Blowpipe_pumpmotor.fluidSpinner.setOnItemSelectedListener(new PumpmotorSecondSpinnerListener(this));
		fluidAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Blowpipe_pumpmotor.fluidSpinner.setAdapter(fluidAdapter);
		Blowpipe_pumpmotor.conditionSpinner = (Spinner)view.findViewById(ViewIds.pumpmotorThirdSpinner);
		List conditionNames = new ArrayList();
		conditionNames.addAll(BP.getConditionNames());
		ArrayAdapter conditionAdapter = new PumpmotorThirdSpinnerAdapter(this, g(), LayoutIds.spinnerItem, conditionNames);
		Blowpipe_pumpmotor.conditionSpinner.setOnItemSelectedListener(new PumpmotorThirdSpinnerListener(this));
		conditionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Blowpipe_pumpmotor.conditionSpinner.setAdapter(conditionAdapter);
		// This runs once every static field is set and before the watcher exists, so text it sets
		// triggers no recalculation.
		Blowpipe_pumpmotor.updateInputFields();
		// A single watcher covers all five fields. The drive-loss field is watched even while the
		// drive spinner keeps it hidden.
		PumpmotorTextWatcher watcher = new PumpmotorTextWatcher(this);
		Blowpipe_pumpmotor.flowrateField.addTextChangedListener(watcher);
		Blowpipe_pumpmotor.systemHeadField.addTextChangedListener(watcher);
		Blowpipe_pumpmotor.motorEfficiencyField.addTextChangedListener(watcher);
		Blowpipe_pumpmotor.pumpEfficiencyField.addTextChangedListener(watcher);
		Blowpipe_pumpmotor.driveLossesField.addTextChangedListener(watcher);
		return view;
	}
}
