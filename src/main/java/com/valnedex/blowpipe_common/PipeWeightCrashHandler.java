/*
 * Stops the process with exit status 2 for every uncaught exception, whichever thread it came
 * from.
 */
package com.valnedex.blowpipe_common;

final class PipeWeightCrashHandler implements Thread.UncaughtExceptionHandler
{

	@Override
	public void uncaughtException(Thread thread, Throwable ex)
	{
		System.exit(2);
	}

	final Silverg3_pipe_weight activity;

	PipeWeightCrashHandler(Silverg3_pipe_weight activity)
	{
		this.activity = activity;
	}
}
