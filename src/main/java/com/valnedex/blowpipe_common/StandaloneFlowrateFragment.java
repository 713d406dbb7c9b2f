/*
 * Builds the first page of the standalone flowrate screen and wires its views into static fields
 * of Blowpipe_calculate_flowrate_standalone, which does the work. The order matters: spinners and
 * fields are set up under skipUpdate, unit labels are set once every field exists, the flag is
 * cleared, and one calculate runs. Only then are the watchers added. Both spinner listeners and
 * the shared watcher end in that class's static calculate, so every page build and every edit goes
 * through the same shared state.
 */
package com.valnedex.blowpipe_common;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.ArrayList;
import java.util.List;

/**
 * First flowrate page. It builds both option spinners and five inputs, loads them, computes once,
 * then attaches text watchers.
 */
public final class StandaloneFlowrateFragment extends Fragment {
    /**
     * Each call replaces the static view references, so later calculations always work on the
     * newest page's views.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup viewGroup) {
        View v = inflater.inflate(LayoutIds.flowrate, viewGroup, false);

        final ScrollView sv = (ScrollView) v.findViewById(ViewIds.flowrateScroll);
        final RelativeLayout rl = (RelativeLayout) v.findViewById(ViewIds.flowrateLayout);
        // Spinners keep their adapters' own sizing, because setupScrollLayout skips AdapterViews
        // when it sets text sizes.
        SG1.setupScrollLayout(sv, rl, g(), 0.0f);

        // The loading flag stays raised for all of the setup below and is cleared just before the
        // first recalculate.
        Blowpipe_calculate_flowrate_standalone.skipUpdate = true;

        Blowpipe_calculate_flowrate_standalone.fluidTypeSpinner = (Spinner) v.findViewById(ViewIds.flowrateFirstSpinner);
        // The names are copied into a new list, so the adapter never holds the list that BP
        // returns.
        List<String> list = new ArrayList<String>();
        list.addAll(BP.getTypeNames());
        FluidTypeSpinnerAdapter da = new FluidTypeSpinnerAdapter(this, getActivity(), LayoutIds.spinnerItem, list);
        // The closed spinner uses LayoutIds.spinnerItem, while the open rows use the platform
        // dropdown layout.
        da.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Blowpipe_calculate_flowrate_standalone.fluidTypeSpinner.setAdapter(da);
        // Spinner still reports its initial selection after layout, so this listener can fire a
        // recalculate without any user action.
        Blowpipe_calculate_flowrate_standalone.fluidTypeSpinner.setOnItemSelectedListener(new FluidTypeSpinnerListener(this));

        // Set up the same way as the fluid type spinner, but with condition names. Its listener
        // can likewise fire on the initial selection.
        Blowpipe_calculate_flowrate_standalone.fluidConditionSpinner = (Spinner) v.findViewById(ViewIds.flowrateSecondSpinner);
        List<String> list2 = new ArrayList<String>();
        list2.addAll(BP.getConditionNames());
        FluidConditionSpinnerAdapter da2 = new FluidConditionSpinnerAdapter(this, getActivity(), LayoutIds.spinnerItem, list2);
        da2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Blowpipe_calculate_flowrate_standalone.fluidConditionSpinner.setAdapter(da2);
        Blowpipe_calculate_flowrate_standalone.fluidConditionSpinner.setOnItemSelectedListener(new FluidConditionSpinnerListener(this));

        Blowpipe_calculate_flowrate_standalone.loadLabel = (TextView) v.findViewById(ViewIds.flowrateFirstLabel);
        Blowpipe_calculate_flowrate_standalone.tempDiffLabel = (TextView) v.findViewById(ViewIds.flowrateSecondLabel);
        Blowpipe_calculate_flowrate_standalone.loadEditText = (EditText) v.findViewById(ViewIds.flowrateFirstInput);
        Blowpipe_calculate_flowrate_standalone.tempDiffEditText = (EditText) v.findViewById(ViewIds.flowrateSecondInput);
        Blowpipe_calculate_flowrate_standalone.marginEditText = (EditText) v.findViewById(ViewIds.flowrateThirdInput);
        Blowpipe_calculate_flowrate_standalone.massFlowResult = (EditText) v.findViewById(ViewIds.flowrateFourthInput);
        Blowpipe_calculate_flowrate_standalone.volumeFlowResult = (EditText) v.findViewById(ViewIds.flowrateFifthInput);
        // Called only after all labels and all five inputs above are assigned.
        Blowpipe_calculate_flowrate_standalone.updateUnitLabels();

        Blowpipe_calculate_flowrate_standalone.skipUpdate = false;
        // Runs one calculate on the fully built page, so results show before any edit.
        Blowpipe_calculate_flowrate_standalone.calculate(getActivity());

        // Watchers are added after loading and the first recalculate, so filling the inputs does
        // not fire them. Only the first three inputs are watched. Edits to the fourth and fifth
        // trigger no recalculation.
        StandaloneFlowrateTextWatcher watcher = new StandaloneFlowrateTextWatcher(this);
        Blowpipe_calculate_flowrate_standalone.loadEditText.addTextChangedListener(watcher);
        Blowpipe_calculate_flowrate_standalone.tempDiffEditText.addTextChangedListener(watcher);
        Blowpipe_calculate_flowrate_standalone.marginEditText.addTextChangedListener(watcher);

        return v;
    }
}
