/*
 * Callback that receives the single IabResult ending billing setup.
 */
package com.valnedex.billing;

/** Told the outcome of IabHelper.startSetup. */
public interface OnIabSetupFinishedListener {
    void onIabSetupFinished(IabResult result);
}
