package com.valnedex.blowpipe_common;

import android.support.v4.app.Fragment;
import android.text.TextWatcher;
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
 * Second page of the heat loss pager. It binds output fields, labels and the unit spinner to
 * static fields of Silverg3_heat_loss.
 */
public final class HeatLossSecondFragment extends Fragment
{

	@Override
	public View a(LayoutInflater inflater, ViewGroup container)
	{
		View rootView = inflater.inflate(LayoutIds.fragment_heat_loss_second, container, false);
		SG1.setupScrollViewScaling(
				(ScrollView) rootView
						.findViewById(ViewIds.heat_loss_second_scroll),
				(RelativeLayout) rootView.findViewById(ViewIds.heat_loss_second_layout),g(),0.0f);
		// initializing stays true through initSecondPage, unlike the first page, whose init call
		// runs after the flag is cleared.
		Silverg3_heat_loss.initializing = true;
		Silverg3_heat_loss.secondPageEdit = (EditText) rootView.findViewById(ViewIds.heat_loss_second_page_edit);
		Silverg3_heat_loss.secondPageLabel = (TextView) rootView.findViewById(ViewIds.heat_loss_second_page_label);

		Silverg3_heat_loss.firstOutputEdit = (EditText) rootView.findViewById(ViewIds.heat_loss_first_output_edit);

		Silverg3_heat_loss.secondOutputEdit = (EditText) rootView.findViewById(ViewIds.heat_loss_second_output_edit);

		Silverg3_heat_loss.thirdOutputEdit = (EditText) rootView.findViewById(ViewIds.heat_loss_third_output_edit);

		Silverg3_heat_loss.fourthOutputEdit = (EditText) rootView.findViewById(ViewIds.heat_loss_fourth_output_edit);

		Silverg3_heat_loss.fifthOutputEdit = (EditText) rootView.findViewById(ViewIds.heat_loss_fifth_output_edit);
		Silverg3_heat_loss.firstOutputLabel = (TextView) rootView.findViewById(ViewIds.heat_loss_first_output_label);
		Silverg3_heat_loss.secondOutputLabel = (TextView) rootView.findViewById(ViewIds.heat_loss_second_output_label);
		Silverg3_heat_loss.thirdOutputLabel = (TextView) rootView.findViewById(ViewIds.heat_loss_third_output_label);
		Silverg3_heat_loss.fourthOutputLabel = (TextView) rootView.findViewById(ViewIds.heat_loss_fourth_output_label);
		Silverg3_heat_loss.fifthOutputLabel = (TextView) rootView.findViewById(ViewIds.heat_loss_fifth_output_label);

		Silverg3_heat_loss.unitSpinner = (Spinner) rootView.findViewById(ViewIds.heat_loss_unit_spinner);
		List<String> munits = new ArrayList<String>();
		// The unit names are copied into a new list, so the adapter does not share the list from
		// getUnitNames.
		munits.addAll(PipeTables.getUnitNames());
		ArrayAdapter<String> madapter = new HeatLossSecondSpinnerAdapter(this,
				g(), LayoutIds.spinner_item, munits);

		madapter.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);
		Silverg3_heat_loss.unitSpinner.setAdapter(madapter);
		Silverg3_heat_loss.unitSpinner.setOnItemSelectedListener(new HeatLossSecondSpinnerListener(this));
		// Runs before the text watcher is attached, so any text it puts in secondPageEdit does not
		// trigger a recalculation.
		Silverg3_heat_loss.initSecondPage();

		TextWatcher sk = new HeatLossSecondTextWatcher(this);
		// Only secondPageEdit is watched. The output fields are filled by the calculation and have
		// no watchers.
		Silverg3_heat_loss.secondPageEdit.addTextChangedListener(sk);
		Silverg3_heat_loss.initializing = false;
		return rootView;
	}
}
