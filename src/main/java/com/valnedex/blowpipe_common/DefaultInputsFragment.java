/*
 * Builds the inputs page. It inflates the layout, sets up the scroll container, and stores the
 * four EditText views in static fields of Blowpipe_default so code there can read and fill them.
 * It attaches the text watcher, then asks Blowpipe_default to fill the fields, and shuts the page
 * down if that fails.
 */
package com.valnedex.blowpipe_common;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.valnedex.common.sg1.SG1;

public final class DefaultInputsFragment extends Fragment {
    @Override
    public View a(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(LayoutIds.defaultInputs, container, false);

        final ScrollView sv = (ScrollView) v.findViewById(ViewIds.inputsScroll);
        final RelativeLayout rl = (RelativeLayout) v.findViewById(ViewIds.inputsLayout);
        SG1.setupScrollLayout(sv, rl, g(), 0.0f);

        // These static fields are replaced each time this method runs, so they point at the latest
        // inflated views. If an id is missing from the layout, findViewById returns null and the
        // addTextChangedListener calls below throw.
        Blowpipe_default.singlePhaseVoltageText = (EditText) v.findViewById(ViewIds.firstInput);
        Blowpipe_default.threePhaseVoltageText = (EditText) v.findViewById(ViewIds.secondInput);
        Blowpipe_default.powerFactorText = (EditText) v.findViewById(ViewIds.thirdInput);
        Blowpipe_default.motorEfficiencyText = (EditText) v.findViewById(ViewIds.fourthInput);

        // One shared watcher covers all four inputs. It is attached before showValueFields, whose
        // text reaches saveSettings while updatingFields is set, so loading saves nothing.
        DefaultInputsTextWatcher textWatcher = new DefaultInputsTextWatcher(this);
        Blowpipe_default.singlePhaseVoltageText.addTextChangedListener(textWatcher);
        Blowpipe_default.threePhaseVoltageText.addTextChangedListener(textWatcher);
        Blowpipe_default.powerFactorText.addTextChangedListener(textWatcher);
        Blowpipe_default.motorEfficiencyText.addTextChangedListener(textWatcher);

        // Any Exception from showValueFields finishes the hosting activity with result -999.
        // setResult comes before finish so the caller receives that code; the view is still
        // returned afterwards.
        try {
            Blowpipe_default.showValueFields();
        }
        catch (Exception e) {
            SG1.crashInfo = "def";
            getActivity().setResult(-999);
            getActivity().finish();
        }

        return v;
    }
}
