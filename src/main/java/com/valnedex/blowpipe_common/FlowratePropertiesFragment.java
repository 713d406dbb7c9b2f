/*
 * Builds the properties page. It inflates the layout, sets up the scroll container, and stores
 * four EditText views in static fields of Blowpipe_calculate_flowrate_standalone, named for
 * density, specific heat, dynamic viscosity and kinematic viscosity results. No listeners are
 * attached and nothing is filled here, so writing values into these fields is left to the
 * activity's code.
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

public final class FlowratePropertiesFragment extends Fragment {
    @Override
    public View a(LayoutInflater inflater, ViewGroup viewGroup) {
        View v = inflater.inflate(LayoutIds.flowrateProperties, viewGroup, false);

        final ScrollView sv = (ScrollView) v.findViewById(ViewIds.propertiesScroll);
        final RelativeLayout rl = (RelativeLayout) v.findViewById(ViewIds.propertiesLayout);
        SG1.setupScrollLayout(sv, rl, g(), 0.0f);

        // These fields are replaced each time this view is built. Until the first build they keep
        // Java's default null, so code that writes to them earlier would throw.
        Blowpipe_calculate_flowrate_standalone.densityResult = (EditText) v.findViewById(ViewIds.firstProperty);
        Blowpipe_calculate_flowrate_standalone.specificHeatResult = (EditText) v.findViewById(ViewIds.secondProperty);
        Blowpipe_calculate_flowrate_standalone.dynamicViscosityResult = (EditText) v.findViewById(ViewIds.thirdProperty);
        Blowpipe_calculate_flowrate_standalone.kinematicViscosityResult = (EditText) v.findViewById(ViewIds.fourthProperty);

        return v;
    }
}
