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
	public final View a(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup)
	{
		View localView = paramLayoutInflater.inflate(LayoutIds.pumpmotorSettings, paramViewGroup, false);
		SG1.setupScrollLayout((ScrollView)localView.findViewById(ViewIds.pumpmotorSettingsScroll), 
				(RelativeLayout)localView.findViewById(ViewIds.pumpmotorSettingsContent), 
				g(), 0.0F);
		Blowpipe_pumpmotor.flowrateOutputField = (EditText)localView.findViewById(ViewIds.pumpmotorFirstSetting);
		Blowpipe_pumpmotor.headDisplayField = (EditText)localView.findViewById(ViewIds.pumpmotorSecondSetting);
		Blowpipe_pumpmotor.densityField = (EditText)localView.findViewById(ViewIds.pumpmotorThirdSetting);
		Blowpipe_pumpmotor.motorPowerField = (EditText)localView.findViewById(ViewIds.pumpmotorFourthSetting);
		Blowpipe_pumpmotor.motorSizeValueField = (EditText)localView.findViewById(ViewIds.pumpmotorFifthSetting);
		Blowpipe_pumpmotor.motorSizeLabel = (TextView)localView.findViewById(ViewIds.pumpmotorSettingsText);
		return localView;
	}
}
