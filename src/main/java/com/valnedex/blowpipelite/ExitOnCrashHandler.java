/*
 * Installed in onCreate as the default uncaught exception handler, it ends the process with exit
 * status 2 and ignores the thread, the exception and the stored activity.
 */
package com.valnedex.blowpipelite;

final class ExitOnCrashHandler implements Thread.UncaughtExceptionHandler{
    final Blowpipe_main activity;
    ExitOnCrashHandler(Blowpipe_main activity){
            this.activity = activity;
    }
    @Override
    public final void uncaughtException(Thread theThread, Throwable e) {
        System.exit(2);

    }
}
