/*
 * Supplies the three pager pages (settings, inputs and pipes), titled "1", "2" and "Pipes".
 */
package com.valnedex.blowpipe_common;

import android.support.v4.app.Fragment;

public final class DefaultPagerAdapter extends android.support.v4.app.ah {
    private final Blowpipe_default activity;

    public DefaultPagerAdapter(Blowpipe_default activity, android.support.v4.app.x fm) {
        super(fm);

        this.activity = activity;
    }

    @Override
    public Fragment getItem(int index) {
        // Each call builds a new fragment. Any index other than 0 or 1, including a negative one
        // or one past getCount, falls through to a pipes page.
        switch (index) {
        case 0:
            return new DefaultSettingsFragment();
        case 1:
            return new DefaultInputsFragment();
        }

        return new DefaultPipesFragment();
    }

    @Override
    public int getCount() {
        // get item count - equal to number of tabs
        return 3;
    }
    
    /**
     * Titles follow the same mapping as getItem, so any unmatched position is titled "Pipes".
     */
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
        case 0:
            return "1";
        case 1:
            return "2";
        }

        return "Pipes";
    }
}
