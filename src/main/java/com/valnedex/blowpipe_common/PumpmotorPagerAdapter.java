/*
 * A three-page adapter in which positions 0, 1 and any other give the titles Input, Motor and
 * Current. On each call it builds a new PumpmotorInputFragment, PumpmotorMotorFragment or
 * CurrentFragment to match. It keeps the pumpmotor reference.
 */
package com.valnedex.blowpipe_common;

import android.support.v4.app.Fragment;

/**
 * Page adapter for the pump and motor part of the app.
 */
public final class PumpmotorPagerAdapter extends android.support.v4.app.ah
{
	@Override
	public int b()
	{
		return 3;
	}

	@Override
	public CharSequence b(int position)
	{
		switch (position)
		{
		case 0:
			return "Input";
		case 1:
			return "Motor";
		default:
			return "Current";
		}
	}

	@Override
	public Fragment a(int position)
	{
		switch (position)
		{
		case 0:
			return new PumpmotorInputFragment();
		case 1:
			return new PumpmotorMotorFragment();
		default:
			return new CurrentFragment();
		}
	}

	final Blowpipe_pumpmotor pumpmotor;

	public PumpmotorPagerAdapter(Blowpipe_pumpmotor pumpmotor,
			android.support.v4.app.x fm)
	{
		super(fm);
		this.pumpmotor = pumpmotor;
	}
}
