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
 * Second page of the heat loss pager. It binds output fields, labels and the insulation spinner to
 * static fields of Silverg3_heat_loss.
 */
public final class HeatLossSecondFragment extends Fragment
{

	@Override
	public View a(LayoutInflater inflater, ViewGroup container)
	{
		View rootView = inflater.inflate(LayoutIds.fragment_heat_loss_second, container, false);
		SG1.setupScrollLayout(
				(ScrollView) rootView
						.findViewById(ViewIds.heat_loss_second_scroll),
				(RelativeLayout) rootView.findViewById(ViewIds.heat_loss_second_layout),g(),0.0f);
		// updatingFields stays true through loadInsulationSettings, unlike the first page, whose
		// init call runs after the flag is cleared.
		Silverg3_heat_loss.updatingFields = true;
		Silverg3_heat_loss.insulationThicknessField = (EditText) rootView.findViewById(ViewIds.heat_loss_second_page_edit);
		Silverg3_heat_loss.insulationThicknessLabel = (TextView) rootView.findViewById(ViewIds.heat_loss_second_page_label);

		Silverg3_heat_loss.coefficientField = (EditText) rootView.findViewById(ViewIds.heat_loss_first_output_edit);

		Silverg3_heat_loss.kValueField = (EditText) rootView.findViewById(ViewIds.heat_loss_second_output_edit);

		Silverg3_heat_loss.surfaceTempField = (EditText) rootView.findViewById(ViewIds.heat_loss_third_output_edit);

		Silverg3_heat_loss.heatLossField = (EditText) rootView.findViewById(ViewIds.heat_loss_fourth_output_edit);

		Silverg3_heat_loss.temperatureChangeField = (EditText) rootView.findViewById(ViewIds.heat_loss_fifth_output_edit);
		Silverg3_heat_loss.coefficientLabel = (TextView) rootView.findViewById(ViewIds.heat_loss_first_output_label);
		Silverg3_heat_loss.kValueLabel = (TextView) rootView.findViewById(ViewIds.heat_loss_second_output_label);
		Silverg3_heat_loss.surfaceTempLabel = (TextView) rootView.findViewById(ViewIds.heat_loss_third_output_label);
		Silverg3_heat_loss.heatDirectionLabel = (TextView) rootView.findViewById(ViewIds.heat_loss_fourth_output_label);
		Silverg3_heat_loss.temperatureChangeLabel = (TextView) rootView.findViewById(ViewIds.heat_loss_fifth_output_label);

		Silverg3_heat_loss.insulationSpinner = (Spinner) rootView.findViewById(ViewIds.heat_loss_unit_spinner);
		List<String> insulationNames = new ArrayList<String>();
		// The insulation names are copied into a new list, so the adapter does not share the list from
		// getInsulationNames.
		insulationNames.addAll(PipeTables.getInsulationNames());
		ArrayAdapter<String> insulationAdapter = new HeatLossSecondSpinnerAdapter(this,
				g(), LayoutIds.spinnerItem, insulationNames);

		insulationAdapter.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);
		Silverg3_heat_loss.insulationSpinner.setAdapter(insulationAdapter);
		Silverg3_heat_loss.insulationSpinner.setOnItemSelectedListener(new HeatLossSecondSpinnerListener(this));
		// Runs before the text watcher is attached, so text it puts in the thickness field does not
		// trigger a recalculation.
		Silverg3_heat_loss.loadInsulationSettings();

		// Only insulationThicknessField is watched. The output fields are filled by the calculation and have
		// no watchers.
		Silverg3_heat_loss.insulationThicknessField.addTextChangedListener(new HeatLossSecondTextWatcher(this));
		Silverg3_heat_loss.updatingFields = false;
		return rootView;
	}
}
