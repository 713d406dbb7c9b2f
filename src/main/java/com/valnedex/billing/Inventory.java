/*
 * Holds the result of an inventory query: the helper fills the two package-private maps by SKU,
 * and callers test ownership through hasPurchase.
 */
package com.valnedex.billing;

import java.util.HashMap;
import java.util.Map;

/** Owned purchases and SKU details found by IabHelper.queryInventory, keyed by SKU. */
public final class Inventory {
    final Map<String, Purchase> purchaseMap = new HashMap<String, Purchase>();
    final Map<String, SkuDetails> skuDetailsMap = new HashMap<String, SkuDetails>();

    /** Whether a verified purchase of sku is owned. */
    public boolean hasPurchase(String sku) {
        return purchaseMap.containsKey(sku);
    }
}
