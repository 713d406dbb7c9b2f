/*
 * Callback that receives a query's result and its inventory, which is null on failure.
 */
package com.valnedex.billing;

/** Told the outcome of IabHelper.queryInventoryAsync; inv is null on failure. */
public interface QueryInventoryFinishedListener {
    void onQueryInventoryFinished(IabResult result, Inventory inv);
}
