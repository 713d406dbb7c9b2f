/*
 * Parses a purchase's JSON into its SKU and token, and records each parsed SKU in a static field
 * that getSku reads.
 */
package com.valnedex.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An owned purchase, read from the service's purchase JSON. IabHelper makes one only from data
 * whose signature it has verified.
 */
public final class Purchase {
    /**
     * Volatile, so a read on another thread sees the SKU written by the latest construction.
     */
    private static volatile String sVerifiedSku = "";
    final String sku;
    final String token;

    Purchase(String jsonPurchaseData, String signature) throws JSONException {
        JSONObject o = new JSONObject(jsonPurchaseData);
        sku = o.optString("productId");
        token = o.optString("token", o.optString("purchaseToken"));
        sVerifiedSku = sku;
    }

    /** SKU of the purchase last verified; "" while none has been. */
    public static String getSku() {
        return sVerifiedSku;
    }
}
