package com.valnedex.blowpipe_common;

import android.content.DialogInterface;

/**
 * Handles a "no action" button press when a dialog is active
 */
final class NoOpDialogClickListener implements android.content.DialogInterface.OnClickListener
{
  final Blowpipe_list activity;
  
  NoOpDialogClickListener( final Blowpipe_list activity )
  {
    this.activity = activity;
  }
  
  /**
   * Empty: the dialog is still dismissed by the button press itself.
   */
  @Override
  public final void onClick( final DialogInterface dialog,
                             final int             which )
  {
    
  }
}
