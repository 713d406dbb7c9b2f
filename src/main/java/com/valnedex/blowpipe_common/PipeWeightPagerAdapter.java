/*
 * Supplies the two pager pages: index 0 is the weight page, and every other index gives a new
 * dimensions page.
 */
package com.valnedex.blowpipe_common;

import android.support.v4.app.Fragment;

public final class PipeWeightPagerAdapter extends android.support.v4.app.ah {
    private final Silverg3_pipe_weight activity;

    public PipeWeightPagerAdapter(Silverg3_pipe_weight activity, android.support.v4.app.x fm) {
        super(fm);

        this.activity = activity;
    }

    @Override
    public Fragment getItem(int index) {
        switch (index) {
        case 0:
            return new PipeWeightFragment();
        }

        return new PipeWeightDimensionsFragment();
    }

    @Override
    public int getCount() {
        // get item count - equal to number of tabs
        return 2;
    }
    
    /**
     * Titles follow getItem's mapping: 0 is "Weight" and any other position is "Dimensions", so
     * the title always matches the page.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
        case 0:
            return "Weight";
        }

        return "Dimensions";
    }
}
