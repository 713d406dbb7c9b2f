/*
 * Uncaught-exception handler that ends the whole process with exit status 2, whatever the thread
 * or exception.
 */
package com.valnedex.blowpipe_common;

final class ExitOnCrashHandler implements Thread.UncaughtExceptionHandler
{
    final Blowpipe_pumpmotor owner;
    
	ExitOnCrashHandler(Blowpipe_pumpmotor activity)
	{
		owner = activity;
	}
	@Override
	public final void uncaughtException(Thread thread, Throwable ex)
	{
		System.exit(2);
	}
}
