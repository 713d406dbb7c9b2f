/*
 * Ends the whole process with exit status 2 whenever an uncaught exception reaches this handler.
 */
package com.valnedex.blowpipe_common;

final class HeatLossCrashHandler implements Thread.UncaughtExceptionHandler
{

	@Override
	public void uncaughtException(Thread thread, Throwable ex)
	{
		System.exit(2);
	}

	final Silverg3_heat_loss activity;

	HeatLossCrashHandler(Silverg3_heat_loss activity)
	{
		this.activity = activity;
	}
}
