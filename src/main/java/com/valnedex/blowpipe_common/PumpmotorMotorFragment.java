/*
 * Builds the motor page of the pump-motor screen and hands its views to Blowpipe_pumpmotor through
 * static fields. That class reads them later, so the fields always point at the page built most
 * recently.
 */
package com.valnedex.blowpipe_common;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

public final class PumpmotorMotorFragment extends Fragment
{
	/**
	 * Builds the motor page. It only puts the five result fields and the motor size label into
	 * static fields of Blowpipe_pumpmotor, which showResults fills. No watchers are attached.
	 */
	@Override
	public final View a(LayoutInflater inflater, ViewGroup container)
	{
		// attachToRoot is false, so the container only supplies layout parameters and the caller
		// attaches the returned view.
		View view = inflater.inflate(LayoutIds.pumpmotorSettings, container, false);
		// An offset of 0 shows the page's labels and fields at SG1.textSize, with an 8 dp margin
		// around the content.
		SG1.setupScrollLayout((ScrollView)view.findViewById(ViewIds.pumpmotorSettingsScroll), 
				(RelativeLayout)view.findViewById(ViewIds.pumpmotorSettingsContent), 
				g(), 0.0F);
		Blowpipe_pumpmotor.flowrateOutputField = (EditText)view.findViewById(ViewIds.pumpmotorFirstSetting);
		Blowpipe_pumpmotor.headDisplayField = (EditText)view.findViewById(ViewIds.pumpmotorSecondSetting);
		Blowpipe_pumpmotor.densityField = (EditText)view.findViewById(ViewIds.pumpmotorThirdSetting);
		Blowpipe_pumpmotor.motorPowerField = (EditText)view.findViewById(ViewIds.pumpmotorFourthSetting);
		Blowpipe_pumpmotor.motorSizeValueField = (EditText)view.findViewById(ViewIds.pumpmotorFifthSetting);
		Blowpipe_pumpmotor.motorSizeLabel = (TextView)view.findViewById(ViewIds.pumpmotorSettingsText);
		return view;
	}
}
