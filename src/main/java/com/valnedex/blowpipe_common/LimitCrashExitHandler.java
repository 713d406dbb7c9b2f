/*
 * Exits the process with status 2 on any uncaught exception, leaving the thread and exception
 * unused.
 */
package com.valnedex.blowpipe_common;

final class LimitCrashExitHandler implements Thread.UncaughtExceptionHandler {

	final Blowpipe_limit limitActivity;

	LimitCrashExitHandler(Blowpipe_limit activity) {
		limitActivity = activity;
	}

	@Override
	public final void uncaughtException(Thread t, Throwable e) {
		System.exit(2);
	}

}
