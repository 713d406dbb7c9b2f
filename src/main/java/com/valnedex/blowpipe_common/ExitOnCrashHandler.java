package com.valnedex.blowpipe_common;

final class ExitOnCrashHandler implements Thread.UncaughtExceptionHandler
{
    final Blowpipe_pumpmotor owner;
    
	ExitOnCrashHandler(Blowpipe_pumpmotor paramBlowpipe_pumpmotor)
	{
		owner = paramBlowpipe_pumpmotor;
	}
	/**
	 * On any uncaught exception it ends the whole process with exit status 2 and does not rethrow.
	 */
	@Override
	public final void uncaughtException(Thread paramThread, Throwable paramThrowable)
	{
		System.exit(2);
	}
}
