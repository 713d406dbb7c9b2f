/*
 * Keeps one SKU's raw JSON whole for toString, plus the productId parsed from it. Malformed JSON
 * throws JSONException from the constructor.
 */
package com.valnedex.billing;

import org.json.JSONException;
import org.json.JSONObject;

/** Store details of one SKU, read from the service's JSON. */
final class SkuDetails {
    final String sku;
    private final String mJson;

    SkuDetails(String json) throws JSONException {
        mJson = json;
        sku = new JSONObject(json).optString("productId");
    }

    @Override
    public String toString() {
        return "SkuDetails:" + mJson;
    }
}
