package com.valnedex.blowpipe_common;

final class PipeWeightTabListener implements android.support.design.widget.bu
{
	@Override
	public void a(android.support.design.widget.bz tab)
	{
		pipeWeight.viewPager.a(tab.c());
		// Refreshes on every selected tab. Unlike the heat loss listener, it has no per-tab cases.
		Silverg3_pipe_weight.hideKeyboard(pipeWeight);
	}

	final Silverg3_pipe_weight pipeWeight;

	PipeWeightTabListener(Silverg3_pipe_weight pipeWeight)
	{
		this.pipeWeight = pipeWeight;
	}
}
