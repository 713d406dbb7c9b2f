/*
 * Receives the inventory query started after a successful billing setup and turns on the full
 * version when the upgrade item is found among the purchases; a failed query is only reported in a
 * dialog.
 */
package com.valnedex.blowpipelite;

import com.valnedex.billing.IabResult;
import com.valnedex.billing.Inventory;
import com.valnedex.billing.QueryInventoryFinishedListener;
import com.valnedex.common.sg1.SG1;

// Called when the inventory query is complete
final class UpgradeCheckListener implements QueryInventoryFinishedListener {
    final Blowpipe_main activity;

    UpgradeCheckListener(Blowpipe_main activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        if (result.isFailure()) {
            activity.showBillingMessage("There has been an error acquiring available upgrades (error: " + result.toString() + ")");
        } else {
            // The flag is written even when false, leaving the app in lite mode; only when it is
            // true does enableFullVersion reapply the version and refresh the title.
            SG1.fullVersion = inventory.hasPurchase("blowpipe_lite_upgrade");
            if (SG1.fullVersion) {
                activity.enableFullVersion();
            }
        }
    }
}
