/*
 * Builds the dimensions page. It stores the inner diameter, wall thickness and outer diameter
 * EditText views in static fields of Silverg3_pipe_weight, then has that class refresh its
 * results.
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

public final class PipeWeightDimensionsFragment extends Fragment {
    @Override
    public View a(LayoutInflater inflater, ViewGroup viewGroup) {
        View v = inflater.inflate(LayoutIds.pipeWeightDimensions, viewGroup, false);

        final ScrollView sv = (ScrollView) v.findViewById(ViewIds.weightDimensionsScroll);
        final RelativeLayout rl = (RelativeLayout) v.findViewById(ViewIds.weightDimensionsLayout);
        SG1.setupScrollLayout(sv, rl, g(), 0.0f);

        Silverg3_pipe_weight.innerDiameterField = (EditText) v.findViewById((ViewIds.weightDimensionOne));
        Silverg3_pipe_weight.wallThicknessField = (EditText) v.findViewById((ViewIds.weightDimensionTwo));
        Silverg3_pipe_weight.outerDiameterField = (EditText) v.findViewById((ViewIds.weightDimensionThree));

        // Runs only after all three fields are assigned, so updateResults sees this view's fields
        // rather than earlier ones or null.
        Silverg3_pipe_weight.updateResults();

        return v;
    }
}
