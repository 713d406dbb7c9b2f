package com.valnedex.blowpipe_common;

final class IndividualTabListener implements android.support.design.widget.bu {

	final Blowpipe_individual individualActivity;

	IndividualTabListener(Blowpipe_individual activity) {
		individualActivity = activity;
	}

	@Override
	public final void a(android.support.design.widget.bz tab) {

		individualActivity.viewPager.a(tab.c());

		// Tab 0 shows the Flowrate menu item. Tab 1 hides it and saves the settings only when no
		// error is showing.
		switch (tab.c()) {
			case 0: {
				Blowpipe_individual.flowrateVisible = true;
				break;
			}
			case 1: {
				if (!Blowpipe_individual.errorVisible) {
					BP.saveSettings(1, individualActivity.getBaseContext());
				}
				Blowpipe_individual.flowrateVisible = false;
				break;
			}
		}

		// Runs for every tab, so each change rebuilds the menu and hides the keyboard.
		individualActivity.invalidateOptionsMenu();
		individualActivity.hideKeyboard();

	}

}
