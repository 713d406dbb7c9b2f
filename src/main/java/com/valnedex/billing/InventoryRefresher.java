/*
 * Runnable that makes a blocking inventory query, turns an IabException into its result, clears
 * the helper's async-operation flags and then posts the result and inventory to the listener
 * through the given handler.
 */
package com.valnedex.billing;

import android.os.Handler;

/**
 * Body of IabHelper.queryInventoryAsync's thread: queries the inventory, ends the helper's async
 * operation and posts the outcome to the listener on the caller's handler.
 */
final class InventoryRefresher implements Runnable {
    private final IabHelper helper;
    private final boolean querySkuDetails;
    private final Handler handler;
    private final QueryInventoryFinishedListener listener;

    InventoryRefresher(IabHelper helper, boolean querySkuDetails, Handler handler,
                       QueryInventoryFinishedListener listener) {
        this.helper = helper;
        this.querySkuDetails = querySkuDetails;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void run() {
        IabResult result = new IabResult(0, "Inventory refresh successful.");
        Inventory inv = null;
        try {
            // On failure inv stays null, and the exception's result replaces the default success
            // result.
            inv = helper.queryInventory(querySkuDetails, null);
        } catch (IabException e) {
            result = e.getResult();
        }
        // The flags are reset before the post, so by the time the listener runs, the helper no
        // longer marks this operation as in progress.
        helper.mAsyncOperation = "";
        helper.mAsyncInProgress = false;
        final IabResult finalResult = result;
        final Inventory finalInv = inv;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(finalResult, finalInv);
            }
        });
    }
}
