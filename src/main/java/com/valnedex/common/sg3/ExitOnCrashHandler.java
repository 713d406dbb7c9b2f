/*
 * Ends the whole process with exit status 2 on any uncaught exception, whatever the thread or
 * throwable.
 */
package com.valnedex.common.sg3;

final class ExitOnCrashHandler implements Thread.UncaughtExceptionHandler {
  final Silverg3_pipe_expansion activity;

  ExitOnCrashHandler(Silverg3_pipe_expansion activity) {
    this.activity = activity;
  }

  @Override
  public final void uncaughtException(Thread thread, Throwable throwable) {
    System.exit(2);
  }
}
