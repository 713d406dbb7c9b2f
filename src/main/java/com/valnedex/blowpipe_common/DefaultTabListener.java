package com.valnedex.blowpipe_common;

final class DefaultTabListener implements android.support.design.widget.bu {
    private final Blowpipe_default activity;

    DefaultTabListener(Blowpipe_default activity) {
        this.activity = activity;
    }

    @Override
    public void a(android.support.design.widget.bz tab) {
        // Move the pager to the position of the selected tab
        activity.viewPager.a(tab.c());
        Blowpipe_default.hideKeyboard(activity);

        // Do additional operations depending on what tab is selected
        switch (tab.c()) {
        case 0:
            break;
        case 1:
            break;
        // Index 2 is the pipes page in DefaultPagerAdapter. The pipe list is refreshed each time
        // that tab is selected.
        case 2:
            Blowpipe_default.showTypeChecks();
            break;
        }
    }
}
