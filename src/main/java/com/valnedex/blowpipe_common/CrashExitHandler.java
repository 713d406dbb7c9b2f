/*
 * Ends the process with exit status 2 whenever an uncaught exception reaches this handler, without
 * using its arguments.
 */
package com.valnedex.blowpipe_common;

final class CrashExitHandler implements Thread.UncaughtExceptionHandler {

	final Blowpipe_calculate_flowrate calculator;

	CrashExitHandler(Blowpipe_calculate_flowrate activity) {
		calculator = activity;
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {
		System.exit(2);
	}

}
