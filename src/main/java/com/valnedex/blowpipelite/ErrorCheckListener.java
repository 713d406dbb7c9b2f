package com.valnedex.blowpipelite;

import android.content.Context;

import com.valnedex.billing.util.BillingResult;
import com.valnedex.billing.util.SetupListener;
import com.valnedex.common.sg1.SG1;

// Called after inApp billing setup
    final class ErrorCheckListener implements SetupListener {

        final Blowpipe_main activity;
        final Context context;
        ErrorCheckListener(Blowpipe_main activity, Context context) {
            this.activity = activity;
            this.context = context;
        }
        @Override
        public void onSetupFinished(BillingResult result) {
            if (!result.isSuccess()) {
                activity.billingError = result.toString();
            }
            else {
                activity.billingError = "";
                boolean complete = SG1.shouldQueryDetails(context);
                activity.billing.queryInventory(complete, activity.queryListener);
            }
        }
    }
