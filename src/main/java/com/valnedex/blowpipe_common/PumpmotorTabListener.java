package com.valnedex.blowpipe_common;

final class PumpmotorTabListener implements android.support.design.widget.bu
{
    final Blowpipe_pumpmotor owner;
    
	PumpmotorTabListener(Blowpipe_pumpmotor activity)
	{
		owner = activity;
	}
	@Override
	public final void a(android.support.design.widget.bz tab)
	{
		// The value that moves the pager also picks the extra work. For 1 and 2 the inputs are saved
		// unless hasError is set, and only 2 recalculates.
		owner.pager.a(tab.c());
		Blowpipe_pumpmotor.hideKeyboard(owner);
		switch (tab.c())
		{
		default:
			break;
		case 1:
			if (!Blowpipe_pumpmotor.hasError)
				BP.saveSettings(1, owner.getBaseContext());
			break;
		case 2:
			if (!Blowpipe_pumpmotor.hasError)
				BP.saveSettings(1, owner.getBaseContext());
			Blowpipe_pumpmotor.showResults(Blowpipe_pumpmotor.validateInputs(owner));
			break;
		}
	}
}
