/*
 * Serves the two pages of the standalone flowrate screen. Position 0 is the flowrate input page
 * and every other position is the properties page. Titles follow the same split.
 */
package com.valnedex.blowpipe_common;

import android.support.v4.app.Fragment;

public final class StandalonePagerAdapter extends android.support.v4.app.ah {
    private final Blowpipe_calculate_flowrate_standalone activity;

    public StandalonePagerAdapter(
            Blowpipe_calculate_flowrate_standalone activity, android.support.v4.app.x fm) {
        // The fragment manager goes to the superclass; this adapter itself keeps only the
        // activity.
        super(fm);

        this.activity = activity;
    }

    @Override
    public Fragment getItem(int index) {
        // Any index other than 0 yields the properties page. getCount keeps the pager to indices 0
        // and 1.
        switch (index) {
        case 0:
            return new StandaloneFlowrateFragment();
        }

        return new FlowratePropertiesFragment();
    }

    @Override
    public int getCount() {
        // get item count - equal to number of tabs
        return 2;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Keep these titles matched to getItem's mapping.
        switch (position) {
        case 0:
            return "Flowrate";
        }

        // Any position other than 0 gets this title, matching getItem's fallback to the properties
        // page.
        return "Properties";
    }
}
