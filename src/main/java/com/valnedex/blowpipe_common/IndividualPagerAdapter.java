/*
 * Supplies the two pages of Blowpipe_individual: position 0 gives a new IndividualInputFragment
 * titled "Input", every other position gives a new DataFragment titled "Data", and the page count
 * is fixed at 2.
 */
package com.valnedex.blowpipe_common;

import android.support.v4.app.Fragment;
import android.support.v4.app.ah;
import android.support.v4.app.x;

public final class IndividualPagerAdapter extends ah {

	final Blowpipe_individual individualActivity;

	public IndividualPagerAdapter(Blowpipe_individual activity, x supportFragmentManager) {
		super(supportFragmentManager);
		individualActivity = activity;
	}

	@Override
	public final CharSequence b(int position) {
		String titleString;
		switch (position) {
			case 0: {
				titleString = "Input";
				break;
			}
			default: {
				titleString = "Data";
			}
		}
		return titleString;
	}

	@Override
	public final Fragment a(int fragmentId) {
		Fragment pageFragment;
		// A fresh fragment is built on each call; no instance is cached here.
		switch (fragmentId) {
			case 0: {
				pageFragment = new IndividualInputFragment();
				break;
			}
			default: {
				pageFragment = new DataFragment();
			}
		}
		return pageFragment;
	}

	@Override
	public final int b() {
		return 2;
	}

}
