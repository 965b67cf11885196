/*
 * Checks the attribution, ad revenue and analytics helpers against the events that the Adjust and
 * FirebaseAnalytics classes record and a status listener. Every test starts from the runtime set
 * up on the test Application and an empty Adjust event list, so each event count covers only that
 * test's calls.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import analytics.core.AttributionStore;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    @Before
    public void attach() {
        AppRuntime.d(RuntimeEnvironment.getApplication());
        AppRuntime.init(RuntimeEnvironment.getApplication());
        // Adjust.events is static and would keep the events of earlier tests, which would throw
        // off the size checks.
        Adjust.events.clear();
    }

    @Test
    public void attributionTracksOnlyEventsWithATokenAndPurchasesWithRevenue() {
        Attribution.t(Collections.singletonMap("purchase", "tok1"));
        Attribution.Zd("unknown");
        Attribution.b("purchase", 1.5, "USD", "order1");
        // The three calls leave a single Adjust event, carrying token tok1, revenue 1.5 and order
        // id order1.
        assertEquals(1, Adjust.events.size());
        AdjustEvent event = Adjust.events.get(0);
        assertEquals("tok1", event.token);
        assertEquals(1.5, event.revenue, 0);
        assertEquals("order1", event.orderId);
        assertEquals("", Attribution.Es());
    }

    @Test
    public void firstConversionDataIsReportedOnce() {
        Attribution.t(Collections.singletonMap("", "launch"));
        Map<String, String> data = new HashMap<>();
        data.put("network", "x");
        AttributionStore.setConversionData(Collections.emptyMap());
        AttributionStore.setConversionData(data);
        AttributionStore.setConversionData(data);
        // Three setConversionData calls, one with an empty map and two with the same data, record
        // a single event with the token "launch" stored under the empty key.
        assertEquals(1, Adjust.events.size());
        assertEquals("launch", Adjust.events.get(0).token);
    }

    @Test
    public void adRevenueGoesToTheStatusListenerAndEventsToAnalytics() {
        String[] got = new String[1];
        MaxMediation.a(status -> got[0] = status);
        MaxMediation.Be("{\"revenue\":1}");
        // The status listener receives the revenue JSON unchanged.
        assertEquals("{\"revenue\":1}", got[0]);

        AnalyticsAgent.a(AppRuntime.getContext(), "level", Collections.singletonMap("stage", "3"), 5);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(AppRuntime.getContext());
        Bundle params = analytics.events.get(analytics.events.size() - 1).second;
        assertEquals("3", params.getString("stage"));
        // The last analytics event holds stage as the string "3" and 5 as an int under "value".
        assertEquals(5, params.getInt("value"));
    }
}
