/*
 * Handles the outcome of the purchase launched by DialogConfirmListener, and clears billingBusy
 * first so the upgrade item responds again whatever the result.
 */
package com.valnedex.blowpipelite;

import com.valnedex.billing.IabResult;
import com.valnedex.billing.Purchase;
import com.valnedex.billing.OnIabPurchaseFinishedListener;
import com.valnedex.common.sg1.SG1;

// Called when a purchase is completed
final class UpgradeResultListener implements OnIabPurchaseFinishedListener {
    final Blowpipe_main activity;

    UpgradeResultListener(Blowpipe_main activity) {
        this.activity = activity;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result) {
        activity.billingBusy = false;
        if (result.isFailure()) {
            activity.showBillingMessage("There has been an error upgrading (error: " + result.toString() + ")");
        }else {
            // Only the upgrade SKU unlocks the full version and shows the thank-you message; a
            // successful result with any other SKU does nothing further.
            String sku = Purchase.getSku();
            if (sku.equals("blowpipe_lite_upgrade")){
                activity.enableFullVersion();
                activity.showBillingMessage("Thankyou for upgrading " + SG1.appName);
            }
        }
    }
}
