/*
 * Ends the whole process with exit status 2 whenever an uncaught exception reaches this handler,
 * with no logging or report.
 */
package com.valnedex.blowpipe_common;

final class DefaultCrashHandler implements Thread.UncaughtExceptionHandler {
    private final Blowpipe_default activity;

    DefaultCrashHandler(Blowpipe_default activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        System.exit(2);
    }
}
