/*
 * OK button of the upgrade confirmation dialog: it sets billingBusy, then launches the purchase of
 * the upgrade item with the outcome sent to activity.purchaseListener; exceptions from the launch
 * are ignored.
 */
package com.valnedex.blowpipelite;

import android.content.DialogInterface;

final class DialogConfirmListener implements DialogInterface.OnClickListener{
    final Blowpipe_main activity;

    DialogConfirmListener(Blowpipe_main activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        activity.billingBusy = true;
        try {
            activity.billing.launchPurchaseFlow(activity, "blowpipe_lite_upgrade", activity.purchaseListener, "");
        } catch (Exception e) {
            ;
        }
    }
}
