/*
 * Checks in one Robolectric run that two app-open ad controllers load an ad once the first
 * activity is up: one comes from the shared singleton with a MAX unit, the other is built directly
 * for an AdMob unit. The app is then sent to the background and a new activity starts. After that,
 * exactly one revenue value has been recorded, both controllers again report an available ad, and
 * the AdMob controller holds a newly fetched ad object.
 */
package com.appsflyer.ad.ctrl.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.appsflyer.AppRuntime;
import com.appsflyer.MaxMediation;
import com.appsflyer.ad.AppsFlyerAppOpenAd;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// Both app-open ads follow the process lifecycle, which moves once androidx.startup has run: one test.
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdsTest {
    @Test
    public void appOpenAdsShowWhenTheAppComesBackAndAreFetchedAgain() {
        Application app = RuntimeEnvironment.getApplication();
        AppRuntime.d(app);
        // Acquiring a client for the startup provider's authority makes that provider get created,
        // so androidx.startup runs and the process lifecycle starts following activities; without
        // it the ads would never see the app come back.
        app.getContentResolver().acquireContentProviderClient(Uri.parse("content://com.android.game.androidx-startup")).close();
        List<String> revenue = new ArrayList<>();
        // Each revenue value handed to the registered callback lands in this list, which must stay
        // empty until the app returns to the foreground.
        MaxMediation.a(revenue::add);
        MaxMediation.a(app, Collections.emptyMap(), false);
        // AdUnitIds decode to "" here: the MAX unit comes as an update; the AdMob controller is made as
        // AppOpenAdManager.configure makes it for a unit in the config
        AppsFlyerAppOpenAd max = AppsFlyerAppOpenAd.getInstance().updateUnitId("max-open");
        AdmobAppOpenAd admob = new AdmobAppOpenAd(app, "admob-open");

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // Idling the main looper runs the posted load callbacks, so both ads are loaded before the
        // assertions read them.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(max.isAdAvailable());
        // The first AdMob ad object is kept so assertNotSame can later prove a fresh one was
        // fetched.
        AppOpenAd loaded = admob.appOpenAd;
        assertNotNull(loaded);
        assertTrue(revenue.isEmpty());

        first.pause().stop();
        // ProcessLifecycleOwner sends ON_STOP only after a 700 ms delay, so the clock is moved a
        // full second past pause and stop for the app to count as backgrounded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A second activity starting brings the process back to the foreground, which is the event
        // both ads react to.
        Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, revenue.size());
        assertTrue(max.isAdAvailable());
        assertNotSame(loaded, admob.appOpenAd);
        assertTrue(admob.isAdAvailable());
    }
}
