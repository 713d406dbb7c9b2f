/*
 * Passes the tab's c() value to the activity pager's a method and then hides the keyboard. Unlike
 * the heat loss tabs, nothing is saved or recalculated.
 */
package com.valnedex.blowpipe_common;

final class PipeWeightTabListener implements android.support.design.widget.bu
{
	@Override
	public void a(android.support.design.widget.bz tab)
	{
		activity.viewPager.a(tab.c());
		Silverg3_pipe_weight.hideKeyboard(activity);
	}

	final Silverg3_pipe_weight activity;

	PipeWeightTabListener(Silverg3_pipe_weight activity)
	{
		this.activity = activity;
	}
}
