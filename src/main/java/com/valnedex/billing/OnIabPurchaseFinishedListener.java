/*
 * Callback that receives the IabResult of a failed purchase flow.
 */
package com.valnedex.billing;

/** Told when IabHelper.launchPurchaseFlow could not start or complete a purchase. */
public interface OnIabPurchaseFinishedListener {
    void onIabPurchaseFinished(IabResult result);
}
