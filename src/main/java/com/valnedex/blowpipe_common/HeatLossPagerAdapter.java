/*
 * A two-page adapter in which position 0 builds HeatLossInputFragment titled "1" and every other
 * position builds HeatLossSecondFragment titled "2". A new fragment is made on each call.
 */
package com.valnedex.blowpipe_common;

import android.support.v4.app.Fragment;

/**
 * Selects correct fragment when swiped and gives titles to tabs.
 */
public final class HeatLossPagerAdapter extends android.support.v4.app.ah
{
	@Override
	public int b()
	{
		return 2;
	}

	@Override
	public CharSequence b(int position)
	{
		switch (position)
		{
		case 0:
			return "1";
		// Any position other than 0, even one out of range, falls to page 2.
		default:
			return "2";
		}
	}

	@Override
	public Fragment a(int position)
	{
		switch (position)
		{
		case 0:
			return new HeatLossInputFragment();
		default:
			return new HeatLossSecondFragment();
		}
	}

	final Silverg3_heat_loss activity;

	public HeatLossPagerAdapter(Silverg3_heat_loss activity,
			android.support.v4.app.x fm)
	{
		super(fm);
		this.activity = activity;
	}
}
