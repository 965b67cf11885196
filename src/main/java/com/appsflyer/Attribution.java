/*
 * Maps event names to Adjust event tokens in one shared table. t() merges new entries into it, so
 * a later entry for the same name replaces the earlier token. Zd() and b() look up the token and
 * send nothing when the name has no non-empty token; b() sets revenue and an order id before
 * sending. The other methods read the Adjust device id and the stored conversion data, and pass
 * lifecycle calls on to Adjust.
 */
package com.appsflyer;

import android.text.TextUtils;

import analytics.core.AdjustKeys;
import analytics.core.AttributionStore;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

// Attribution: app event names are tracked through Adjust under the tokens the remote config gives them.
public class Attribution {
    /**
     * Guarded by the class lock, because t() and event() are both synchronized, so a merge and a
     * lookup never interleave.
     */
    private static final Map<String, String> tokens = new HashMap<>();

    public static synchronized void t(Map<String, String> eventToToken) {
        if (eventToToken != null) {
            tokens.putAll(eventToToken);
        }
    }

    private static synchronized AdjustEvent event(String name) {
        String token = tokens.get(name);
        // A null or empty token gives null, which the callers take to mean that nothing is
        // tracked.
        return TextUtils.isEmpty(token) ? null : new AdjustEvent(token);
    }

    public static void Zd(String name) {
        AdjustEvent event = event(name);
        if (event != null) {
            Adjust.trackEvent(event);
        }
    }

    public static void b(String type, double amount, String currency, String orderId) {
        AdjustEvent event = event(type);
        if (event != null) {
            event.setRevenue(amount, currency);
            event.setOrderId(orderId);
            Adjust.trackEvent(event);
        }
    }

    public static String Es() {
        String adid = Adjust.getAdid();
        // Adjust gives null while it has no id yet, so callers receive an empty string instead.
        return adid == null ? "" : adid;
    }

    public static String getAttribution() {
        // Serializes the whole conversion-data map as a single JSON object string.
        return new JSONObject(AttributionStore.getConversionData()).toString();
    }

    public static String getRdType() {
        String type = AttributionStore.getConversionData().get(AdjustKeys.RD_TYPE_KEY);
        return type == null ? "" : type;
    }

    public static void onResume() {
        Adjust.onResume();
    }

    public static void onPause() {
        Adjust.onPause();
    }
}
