package com.valnedex.blowpipelite;

import com.valnedex.billing.util.BillingResult;
import com.valnedex.billing.util.Purchase;
import com.valnedex.billing.util.PurchaseListener;
import com.valnedex.common.sg1.SG1;

// Called when a purchase is completed
final class UpgradeResultListener implements PurchaseListener {
    final Blowpipe_main activity;

    UpgradeResultListener(Blowpipe_main activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(BillingResult result) {
        activity.billingBusy = false;
        if (result.isFailure()) {
            activity.showBillingMessage("There has been an error upgrading (error: " + result.toString() + ")");
        }else {
            String sku = Purchase.getSku();
            if (sku.equals("blowpipe_lite_upgrade")){
                activity.enableFullVersion();
                activity.showBillingMessage("Thankyou for upgrading " + SG1.appName);
            }
        }
    }
}
