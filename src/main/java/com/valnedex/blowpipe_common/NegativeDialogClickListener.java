/*
 * Dialog button handler that passes the EditText given at construction to
 * Blowpipe_list.adjustFlowrate with false. PositiveDialogClickListener does the same with true.
 */
package com.valnedex.blowpipe_common;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Handles a "negative" button press when a dialog is active
 */
final class NegativeDialogClickListener implements android.content.DialogInterface.OnClickListener
{
  final Blowpipe_list activity;
  final EditText     input;
  
  NegativeDialogClickListener( final Blowpipe_list activity,
                               final EditText      input )
  {
    this.activity = activity;
    this.input    = input;
  }
  
  @Override
  public final void onClick( final DialogInterface dialog,
                             final int             which )
  {
    // The dialog and the button index are ignored, so the false flag is all that separates this
    // path from the positive one.
    Blowpipe_list.adjustFlowrate( input, false );
  }
}
