/*
 * Builds the first heat loss page by inflating its layout and storing its edit fields, labels and
 * four spinners in static fields of Silverg3_heat_loss. It also attaches adapters and listeners,
 * so edits and selections call back into that class. The material, orientation and air speed
 * spinners get their adapters here, filled from PipeTables or from fixed strings. The exposure
 * label text is chosen by screen width. Setup ends by clearing updatingFields and then calling
 * loadFields, so all views and watchers exist before it runs.
 */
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

public final class HeatLossInputFragment extends Fragment
{
	@Override
	public View a(LayoutInflater inflater, ViewGroup container)
	{
		// Passing false leaves the view unattached, and the container only supplies layout
		// parameters. The caller adds the returned view.
		View rootView = inflater.inflate(LayoutIds.fragment_heat_loss_first, container, false);
		// The last argument is -1.0f on this page, whereas the current page and the second heat
		// loss page pass 0.0f.
		SG1.setupScrollLayout(
				(ScrollView) rootView.findViewById(ViewIds.heat_loss_first_scroll),
				(RelativeLayout) rootView.findViewById(ViewIds.heat_loss_first_layout),g(),-1.0f);
		// updatingFields brackets the binding and listener setup below. It is set back to false
		// before loadFields runs.
		Silverg3_heat_loss.updatingFields = true;
		// These static fields are overwritten each time the view is built, so they refer to the
		// widgets of the most recent view.
		Silverg3_heat_loss.lengthLabel = (TextView) rootView.findViewById(ViewIds.heat_loss_first_input_unit);
		Silverg3_heat_loss.lengthField = (EditText) rootView.findViewById(ViewIds.heat_loss_first_input_edit);
		Silverg3_heat_loss.exposureLabel = (TextView) rootView.findViewById(ViewIds.heat_loss_exposure_label);
		Silverg3_heat_loss.flowrateField = (EditText) rootView.findViewById(ViewIds.heat_loss_second_input_edit);
		Silverg3_heat_loss.fluidTemperatureField = (EditText) rootView.findViewById(ViewIds.heat_loss_third_input_edit);
		Silverg3_heat_loss.airTemperatureField = (EditText) rootView.findViewById(ViewIds.heat_loss_fourth_input_edit);
		Silverg3_heat_loss.flowrateLabel = (TextView) rootView.findViewById(ViewIds.heat_loss_first_info_label);
		Silverg3_heat_loss.fluidTemperatureLabel = (TextView) rootView.findViewById(ViewIds.heat_loss_second_info_label);
		Silverg3_heat_loss.airTemperatureLabel = (TextView) rootView.findViewById(ViewIds.heat_loss_third_info_label);

		Silverg3_heat_loss.sizeSpinner = (Spinner) rootView.findViewById(ViewIds.heat_loss_option_spinner);
		// Only a listener is set on the size spinner; loadFields attaches its adapter.
		Silverg3_heat_loss.sizeSpinner.setOnItemSelectedListener(new HeatLossFirstSpinnerListener(this));

		// Selecting a material goes through HeatLossFirstTypeListener to reloadSizeOptions.
		Silverg3_heat_loss.materialSpinner = (Spinner) rootView.findViewById(ViewIds.heat_loss_material_spinner);
		// The names are copied into a new list, so the adapter holds its own list instead of the
		// one getSelectedPipeNames returns.
		List<String> materialNames = new ArrayList<String>();
		materialNames.addAll(PipeTables.getSelectedPipeNames());
		// HeatLossFirstSpinnerAdapter sets SG1.textSize only on the closed spinner's view.
		// Dropdown rows use the standard layout set next.
		ArrayAdapter<String> materialAdapter = new HeatLossFirstSpinnerAdapter(this,
				g(), LayoutIds.spinnerItem, materialNames);
		materialAdapter.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);
		Silverg3_heat_loss.materialSpinner.setAdapter(materialAdapter);
		// The listener is set after the adapter. A spinner can still report its first selection
		// once it is laid out, which would call reloadSizeOptions.
		Silverg3_heat_loss.materialSpinner.setOnItemSelectedListener(new HeatLossFirstTypeListener(this));

		Silverg3_heat_loss.orientationSpinner  = (Spinner) rootView.findViewById(ViewIds.heat_loss_orientation_spinner);
		// The orientation choices are fixed, with position 0 Horizontal and position 1 Vertical,
		// so any code that reads the position depends on this order.
		List<String> orientations = new ArrayList<String>();
		orientations.add("Horizontal");
		orientations.add("Vertical");
		ArrayAdapter<String> orientationAdapter = new OrientationSpinnerAdapter(this, g(), LayoutIds.spinnerItem,
				orientations);
		orientationAdapter.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);
		Silverg3_heat_loss.orientationSpinner.setAdapter(orientationAdapter);
		// This listener only runs validateInputs again and changes no other state.
		Silverg3_heat_loss.orientationSpinner.setOnItemSelectedListener(new OrientationSpinnerListener(this));

		Silverg3_heat_loss.airSpinner = (Spinner) rootView.findViewById(ViewIds.heat_loss_pipe_size_spinner);
		List<String> airSpeedNames = new ArrayList<String>();
		// The names are copied into a new list here too, so the adapter does not share the list
		// from getAirSpeedNames.
		airSpeedNames.addAll(PipeTables.getAirSpeedNames());
		ArrayAdapter<String> airSpeedAdapter = new HeatLossAirSpeedAdapter(this,
				g(), LayoutIds.spinnerItem,
				airSpeedNames);
		airSpeedAdapter.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);
		Silverg3_heat_loss.airSpinner.setAdapter(airSpeedAdapter);
		Silverg3_heat_loss.airSpinner.setOnItemSelectedListener(new HeatLossAirSpeedListener(this));
		Silverg3_heat_loss.diameterLabel = (TextView) rootView.findViewById(ViewIds.heat_loss_pipe_size_label);

		// A single watcher serves all four edit fields below, because its callback does not depend
		// on which field changed.
		TextWatcher watcher = new HeatLossFirstTextWatcher(this);

		// Widths of 320dp or less get the short label. For example, 320 shows "Exposure" and 360
		// shows "Exposure, air speed".
		if(i().getConfiguration().screenWidthDp <= 320)
				Silverg3_heat_loss.exposureLabel.setText("Exposure");
		else
				Silverg3_heat_loss.exposureLabel.setText("Exposure, air speed");
		// From here on, every edit in these four fields calls validateInputs through the shared
		// watcher.
		Silverg3_heat_loss.lengthField.addTextChangedListener(watcher);
		Silverg3_heat_loss.flowrateField.addTextChangedListener(watcher);
		Silverg3_heat_loss.fluidTemperatureField.addTextChangedListener(watcher);
		Silverg3_heat_loss.airTemperatureField.addTextChangedListener(watcher);
		Silverg3_heat_loss.updatingFields = false;
		// The watchers are already attached at this point, so any text that loadFields puts into
		// the four fields fires validateInputs.
		Silverg3_heat_loss.loadFields(g());
		return rootView;
	}
}
