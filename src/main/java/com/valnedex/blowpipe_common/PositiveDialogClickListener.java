/*
 * Dialog button handler that passes the EditText given at construction to
 * Blowpipe_list.adjustFlowrate with true. NegativeDialogClickListener does the same with false.
 */
package com.valnedex.blowpipe_common;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Handles a "positive" button press when a dialog is active
 */
final class PositiveDialogClickListener implements android.content.DialogInterface.OnClickListener
{
  final Blowpipe_list activity;
  final EditText     input;
  
  PositiveDialogClickListener( final Blowpipe_list activity,
                               final EditText      input )
  {
    this.activity = activity;
    this.input    = input;
  }
  
  @Override
  public final void onClick( final DialogInterface dialog,
                             final int             which )
  {
    // The dialog and the button index are ignored, so the true flag is all that separates this
    // path from the negative one.
    Blowpipe_list.adjustFlowrate( input, true );
  }
}
