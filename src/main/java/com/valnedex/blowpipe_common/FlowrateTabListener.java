package com.valnedex.blowpipe_common;

final class FlowrateTabListener implements android.support.design.widget.bu {
    private final Blowpipe_calculate_flowrate_standalone activity;

    FlowrateTabListener(Blowpipe_calculate_flowrate_standalone activity) {
        this.activity = activity;
    }

    @Override
    public void a(android.support.design.widget.bz tab) {
        // Move the pager to the position of the selected tab
        activity.viewPager.a(tab.c());
        // Runs after the pager has moved. Unlike the default screen, no tab triggers extra work
        // here.
        Blowpipe_calculate_flowrate_standalone.hideKeyboard(activity);
    }
}
