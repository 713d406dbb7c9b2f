/*
 * Supplies the ViewPager in Blowpipe_main with exactly one page.
 */
package com.valnedex.blowpipelite;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ah;

/**
 * Pager adapter that returns the single list fragment.
 */
public final class SectionsPagerAdapter extends ah {

    final Blowpipe_main activity;

    public SectionsPagerAdapter(Blowpipe_main activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    /**
     * The position is ignored, and every call builds a new MainListFragment.
     */
    @Override
    public final Fragment a(int position) {
        return new MainListFragment();
    }

    @Override
    public final int b() {
        // Fixed at one, to match the single fragment.
        return 1;
    }
}
