/*
 * An adapter whose b returns 1 and whose a builds a new FlowrateFragment for any position. It
 * keeps the calculator it was given.
 */
package com.valnedex.blowpipe_common;

import android.support.v4.app.Fragment;

public final class FlowratePagerAdapter extends android.support.v4.app.ah
{
	@Override
	public int b()
	{
		return 1;
	}

	@Override
	public Fragment a(int position)
	{
		return new FlowrateFragment();
	}

	final Blowpipe_calculate_flowrate calculator;

	public FlowratePagerAdapter(Blowpipe_calculate_flowrate calculator,
			android.support.v4.app.x fm)
	{
		super(fm);
		this.calculator = calculator;
	}
}
