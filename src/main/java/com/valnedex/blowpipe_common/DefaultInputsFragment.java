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

        Blowpipe_default.firstInput = (EditText) v.findViewById(ViewIds.firstInput);
        Blowpipe_default.secondInput = (EditText) v.findViewById(ViewIds.secondInput);
        Blowpipe_default.thirdInput = (EditText) v.findViewById(ViewIds.thirdInput);
        Blowpipe_default.fourthInput = (EditText) v.findViewById(ViewIds.fourthInput);

        // One shared watcher covers all four inputs. It is attached before loadInputs, so any text
        // set while loading already triggers recalculate.
        DefaultInputsTextWatcher textWatcher = new DefaultInputsTextWatcher(this);
        Blowpipe_default.firstInput.addTextChangedListener(textWatcher);
        Blowpipe_default.secondInput.addTextChangedListener(textWatcher);
        Blowpipe_default.thirdInput.addTextChangedListener(textWatcher);
        Blowpipe_default.fourthInput.addTextChangedListener(textWatcher);

        try {
            Blowpipe_default.loadInputs();
        }
        catch (Exception e) {
            SG1.crashInfo = "def";
            getActivity().setResult(-999);
            getActivity().finish();
        }

        return v;
    }
}
