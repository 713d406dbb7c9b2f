/*
 * Cancel button of the upgrade confirmation dialog: it clears billingBusy so the upgrade menu item
 * responds again.
 */
package com.valnedex.blowpipelite;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    final Blowpipe_main activity;
    DialogCancelListener(Blowpipe_main activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.billingBusy = false;
    }
}
