/*
 * Ends the whole process with exit status 2 on any uncaught exception reaching this handler; the
 * exception itself is neither logged nor passed on.
 */
package com.valnedex.blowpipe_common;

final class FlowrateCrashHandler implements Thread.UncaughtExceptionHandler {
    private final Blowpipe_calculate_flowrate_standalone activity;

    FlowrateCrashHandler(Blowpipe_calculate_flowrate_standalone activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        System.exit(2);
    }
}
