/*
 * Builds the settings page with three spinners: unit system, flowrate unit and pressure-drop unit.
 * The flowrate and pressure-drop spinners are found under the ids lengthUnitSpinner and
 * tempUnitSpinner. Each spinner is stored in a static Blowpipe_default field and given its adapter
 * before showSpinnerSelections runs, because a spinner can only select positions its adapter
 * already holds.
 */
package com.valnedex.blowpipe_common;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.valnedex.common.sg1.SG1;

import java.util.ArrayList;
import java.util.List;

public final class DefaultSettingsFragment extends Fragment {
    @Override
    public View a(LayoutInflater inflater, ViewGroup viewGroup) {
        View v = inflater.inflate(LayoutIds.defaultSettings, viewGroup, false);

        final ScrollView sv = (ScrollView) v.findViewById(ViewIds.settingsScroll);
        final RelativeLayout rl = (RelativeLayout) v.findViewById(ViewIds.settingsLayout);
        SG1.setupScrollLayout(sv, rl, g(), 0.f);

        Blowpipe_default.unitSystemSpinner = (Spinner) v.findViewById((ViewIds.unitSystemSpinner));
        // Position 0 is "Metric SI" and position 1 is "Imperial IP". Any code that reads or sets
        // the selected position depends on this order.
        List<String> list = new ArrayList<String>();
        list.add("Metric SI");
        list.add("Imperial IP");

        UnitSystemAdapter da = new UnitSystemAdapter(this, getActivity(), LayoutIds.spinnerItem, list);
        // The closed spinner uses LayoutIds.spinnerItem through the adapter's getView, while the
        // open list uses the platform drop-down row, which getView's text sizing does not touch.
        da.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Blowpipe_default.unitSystemSpinner.setAdapter(da);

        Blowpipe_default.flowrateUnitSpinner = (Spinner) v.findViewById((ViewIds.lengthUnitSpinner));
        List<String> list2 = new ArrayList<String>();
        // Takes exactly the first 15 entries, indices 0 to 14. flowrateUnits must hold at least that
        // many, or this throws.
        for (int i = 0; i <= 14; i++) {
            // Spinner positions equal array indices here: position 3 shows BP.flowrateUnits[3].
            list2.add(BP.flowrateUnits[i]);
        }
        FlowrateUnitAdapter da2 = new FlowrateUnitAdapter(this, getActivity(), LayoutIds.spinnerItem, list2);
        da2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Blowpipe_default.flowrateUnitSpinner.setAdapter(da2);

        Blowpipe_default.pressureDropUnitSpinner = (Spinner) v.findViewById((ViewIds.tempUnitSpinner));
        List<String> list3 = new ArrayList<String>();

        // Likewise takes exactly three entries, indices 0 to 2. pressureUnits must hold at least
        // three.
        for (int i = 0; i <= 2; i++) {
            // As with flowrate, position i shows BP.pressureUnits[i], so selection 2 is the third
            // pressure unit.
            list3.add(BP.pressureUnits[i]);
        }
        PressureDropUnitAdapter da3 = new PressureDropUnitAdapter(this, getActivity(), LayoutIds.spinnerItem, list3);
        da3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Blowpipe_default.pressureDropUnitSpinner.setAdapter(da3);

        // Called only after all three adapters are set, so no selection is applied to a spinner
        // that is still empty.
        Blowpipe_default.showSpinnerSelections();

        return v;
    }
}
