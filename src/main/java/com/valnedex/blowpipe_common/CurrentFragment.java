/*
 * Inflates the pump and motor current page, sets up its scroll area through SG1, and stores six
 * EditText views in static fields of Blowpipe_pumpmotor (three single fields and three three
 * fields). Other code then reaches the page's inputs through those fields, which point at the
 * newest view each time it is built.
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

public final class CurrentFragment extends Fragment
{

	@Override
	public View a(LayoutInflater inflater, ViewGroup container)
	{
		View rootView = inflater.inflate(LayoutIds.fragment_pumpmotor_current, container, false);
	// The last argument is 0.0f here, as on the second heat loss page, while the first heat loss
	// page passes -1.0f.
	SG1.setupScrollLayout((ScrollView) rootView.findViewById(ViewIds.pumpmotor_current_scroll),  (RelativeLayout) rootView.findViewById(ViewIds.pumpmotor_current_layout),g(),0.0f);
		Blowpipe_pumpmotor.singleCurrentField = (EditText) rootView.findViewById(ViewIds.first_current_edit);
		Blowpipe_pumpmotor.singleStartField = (EditText) rootView.findViewById(ViewIds.second_current_edit);
		Blowpipe_pumpmotor.singleRunField = (EditText) rootView.findViewById(ViewIds.third_current_edit);
		Blowpipe_pumpmotor.threeCurrentField = (EditText) rootView.findViewById(ViewIds.fourth_current_edit);
		Blowpipe_pumpmotor.threeStartField = (EditText) rootView.findViewById(ViewIds.fifth_current_edit);
		Blowpipe_pumpmotor.threeRunField = (EditText) rootView.findViewById(ViewIds.sixth_current_edit);
		return rootView;
	}
}
