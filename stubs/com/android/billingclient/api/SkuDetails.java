// Stand-in for Google Play Billing's SkuDetails, read from the product's JSON (keys productId, type,
// price, price_amount_micros, price_currency_code, title). Nr: price in micros; Or: currency code;
// Lr: title (obfuscated names kept as called).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }

    public String getPrice() {
        return json.optString("price");
    }

    public long Nr() {
        return json.optLong("price_amount_micros");
    }

    public String Or() {
        return json.optString("price_currency_code");
    }

    public String Lr() {
        return json.optString("title");
    }

    @Override
    public String toString() {
        return "SkuDetails " + originalJson;
    }
}
