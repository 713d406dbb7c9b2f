/*
 * Uncaught-exception handler that ends the process with exit status 2, whatever the thread or
 * throwable.
 */
package com.valnedex.blowpipe_common;

/**
 * Exception handler which exits the application
 */
final class ExitOnUncaughtExceptionHandler implements java.lang.Thread.UncaughtExceptionHandler
{
  final Blowpipe_list activity;
  
  ExitOnUncaughtExceptionHandler( final Blowpipe_list activity )
  {
    this.activity = activity;
  }
  
  @Override
  public final void uncaughtException( final Thread  thread,
                                       final Throwable throwable )
  {
    System.exit( 2 );
  }
}
