/*
 * Inflates the pipe expansion layout and stores its input, label and result views in the
 * activity's static fields. It attaches one InputWatcher to the three input fields, and an adapter
 * and a listener to the material spinner. updatingFields is raised while the views are assigned
 * and filled from PipeTables, then cleared before a single explicit calculateExpansion call, so
 * text changes during setup compute nothing.
 */
package com.valnedex.common.sg3;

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

public final class PipeFragment extends Fragment {

  @Override
  public final View a(LayoutInflater layoutInflater, ViewGroup view) {
    View layout = layoutInflater.inflate(Layouts.fragmentLayout, view, false);

    ScrollView verticalScrollView = (ScrollView) layout.findViewById(ViewIds.scrollView);
    RelativeLayout pipeLayout = (RelativeLayout) layout.findViewById(ViewIds.pipeLayout);
    SG1.setupScrollLayout(verticalScrollView, pipeLayout, g(), 0.0F);
    // Raised before the watchers are attached and fillInputs runs, because calculateExpansion
    // reads every static view and would otherwise run partway through setup.
    Silverg3_pipe_expansion.updatingFields = true;
    Silverg3_pipe_expansion.initialTempInput = (EditText) layout.findViewById(ViewIds.initialTempInput);
    Silverg3_pipe_expansion.finalTempInput = (EditText) layout.findViewById(ViewIds.finalTempInput);
    Silverg3_pipe_expansion.lengthInput = (EditText) layout.findViewById(ViewIds.lengthInput);
    Silverg3_pipe_expansion.initialTempLabel = (TextView) layout.findViewById(ViewIds.initialTempLabel);
    Silverg3_pipe_expansion.finalTempLabel = (TextView) layout.findViewById(ViewIds.finalTempLabel);
    Silverg3_pipe_expansion.lengthLabel = (TextView) layout.findViewById(ViewIds.lengthLabel);
    Silverg3_pipe_expansion.expansionRateInput = (EditText) layout.findViewById(ViewIds.expansionRateInput);
    Silverg3_pipe_expansion.expansionTotalInput = (EditText) layout.findViewById(ViewIds.expansionTotalInput);
    Silverg3_pipe_expansion.expansionTypeLabel = (TextView) layout.findViewById(ViewIds.expansionTypeLabel);
    InputWatcher inputWatcher = new InputWatcher(this);
    Silverg3_pipe_expansion.initialTempInput.addTextChangedListener(inputWatcher);
    Silverg3_pipe_expansion.finalTempInput.addTextChangedListener(inputWatcher);
    Silverg3_pipe_expansion.lengthInput.addTextChangedListener(inputWatcher);
    Silverg3_pipe_expansion.materialSpinner = (Spinner) layout.findViewById(ViewIds.pipeSizeSpinner);
    List spinnerItems = new ArrayList();
    // The "list" mode gives materials 1 to 14, so spinner position p is material p + 1, as
    // calculateExpansion and fillInputs assume.
    spinnerItems.addAll(PipeTables.getMaterialNames("list"));
    ArrayAdapter adapter = new MaterialSpinnerAdapter(this, g(), Layouts.spinnerItemLayout, spinnerItems);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    Silverg3_pipe_expansion.materialSpinner.setAdapter(adapter);
    Silverg3_pipe_expansion.materialSpinner.setOnItemSelectedListener(new MaterialSelectionListener(this));
    Silverg3_pipe_expansion.fillInputs();
    // Cleared only after fillInputs, so the call below is the first to compute from the filled
    // values.
    Silverg3_pipe_expansion.updatingFields = false;
    Silverg3_pipe_expansion.calculateExpansion();

    return layout;
  }
}
