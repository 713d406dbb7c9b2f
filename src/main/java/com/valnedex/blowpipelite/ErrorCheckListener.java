/*
 * Receives the end of the billing setup started by initBilling and records any failure text in
 * billingError, which the upgrade menu item later shows.
 */
package com.valnedex.blowpipelite;

import android.content.Context;

import com.valnedex.billing.IabResult;
import com.valnedex.billing.OnIabSetupFinishedListener;
import com.valnedex.common.sg1.SG1;

// Called after inApp billing setup
    final class ErrorCheckListener implements OnIabSetupFinishedListener {

        final Blowpipe_main activity;
        final Context context;
        ErrorCheckListener(Blowpipe_main activity, Context context) {
            this.activity = activity;
            this.context = context;
        }
        @Override
        public void onIabSetupFinished(IabResult result) {
            if (!result.isSuccess()) {
                activity.billingError = result.toString();
            }
            else {
                // On success the earlier error is cleared and an inventory query starts, with
                // SG1.shouldQueryDetails choosing its first argument; the results reach
                // UpgradeCheckListener.
                activity.billingError = "";
                boolean complete = SG1.shouldQueryDetails(context);
                activity.billing.queryInventoryAsync(complete, activity.queryListener);
            }
        }
    }
