package com.valnedex.blowpipe_common;

final class LimitTabListener implements android.support.design.widget.bu {

	final Blowpipe_limit limitActivity;

	LimitTabListener(Blowpipe_limit activity) {
		limitActivity = activity;
	}

	@Override
	public final void a(android.support.design.widget.bz tab) {
		limitActivity.viewPager.a(tab.c());
		switch(tab.c()) {
			case 0: {
				limitActivity.c().a("Pipe Capacity");
				limitActivity.c().b("");
				break;
			}
			// Saves the settings only while no error is showing; the title text is then taken from BP.
			case 1: {
				if (!Blowpipe_limit.errorVisible) {
					BP.saveSettings(1, limitActivity.getBaseContext());
				}
				// Wide screens show the title and subtitle on one line
				if (BP.screenWidth > 490) {
					limitActivity.c().a(BP.title + " " + BP.subtitle);
					limitActivity.c().b("");
				}
				else
				{
					limitActivity.c().a(BP.title);
					limitActivity.c().b(BP.subtitle);
				}
				break;
			}
		}
		// Runs for every tab, so the keyboard is hidden on each change.
		Blowpipe_limit.hideKeyboard(limitActivity);
	}

}
