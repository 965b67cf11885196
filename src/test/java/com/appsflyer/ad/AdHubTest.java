/*
 * Starts the ad hub as the app does and checks two paths: init brings up the mediation and
 * offer-wall SDKs with the config's placement and passes consent answers on, and the game's
 * immediate rewarded show runs from the ready check through show, reward and close. Both tests
 * rely on the runtime and globals set on the test Application in start(). Work posted by the SDKs
 * runs only when idle() drains the main looper.
 */
package com.appsflyer.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import com.adfly.sdk.core.AdFlySdk;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.AppRuntime;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.report.AppGlobals;
import config.ConfigManager;
import events.EventManager;

/** The ad hub (AdHub) as the app starts it, and the game's rewarded "show now" path through it. */
@RunWith(RobolectricTestRunner.class)
public class AdHubTest {
    final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        AppRuntime.d(application);
        AppGlobals.init(application);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initStartsTheAdSideWithTheConfigValues() throws Exception {
        // ConfigManager's keys decode to "" and its parser drops empty keys, so its values are handed in here
        Field store = ConfigManager.class.getDeclaredField("store");
        store.setAccessible(true);
        Object values = store.get(ConfigManager.getInstance());
        Method setAllValues = values.getClass().getDeclaredMethod("setAllValues", Map.class);
        setAllValues.setAccessible(true);
        // The private store is reached by reflection; its single entry under the empty key answers
        // the keys that come out empty, so the placement becomes hub-placement.
        setAllValues.invoke(values, Collections.singletonMap("", "hub-placement"));

        AdHub.getInstance().init(application);
        idle();
        // After the looper has run, both the mediation SDK and the offer-wall SDK report
        // themselves initialized.
        assertTrue(AppLovinSdk.getInstance(application).isInitialized());
        assertTrue(AdFlySdk.isInitialized());
        // the offer wall connected and requests the placement the config names
        AdHub.getInstance().openOfferWall("", false);
        idle();
        // The placement request is found in Robolectric's captured log by a message equal to the
        // placement name.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("hub-placement")));
        // a consent answer reaches the mediation SDK
        EventManager.getInstance().notify(true);
        idle();
        assertTrue(AppLovinPrivacySettings.consent);
        EventManager.getInstance().notify(false);
        idle();
        // Consent follows each answer in turn, true and then false.
        assertFalse(AppLovinPrivacySettings.consent);
    }

    @Test
    public void theGamesShowNowPathShowsTheRewardedAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppRuntime.setActivity(activity);
        RewardedAds.getInstance().setUnitId("rewarded-unit");
        InterstitialAds.getInstance().setUnitId("interstitial-unit");
        BannerAdManager.getInstance().setUnitId("banner-unit");
        app.ads3.AdManager.getInstance().init();
        List<String> events = new ArrayList<>();
        // The listener records each callback as name:id, so the order of the events can be
        // compared as one list.
        AdHub.getInstance().setRewardedListener(new AdEventListener() {
            public void onAdClicked(String id) { events.add("clicked:" + id); }
            public void onAdClosed(String id) { events.add("closed:" + id); }
            public void onAdLoaded(String id) { events.add("loaded:" + id); }
            public void onAdLoadFailed(String id) { events.add("failed:" + id); }
            public void onAdShow(String id) { events.add("show:" + id); }
            public void onAdRewarded(String id) { events.add("rewarded:" + id); }
        });
        AdHub.getInstance().startAds(activity, (ViewGroup) activity.findViewById(android.R.id.content));
        idle();
        // GameBridge.showRewardedAdImmediate: trackVideoEvent (an event), the ready check, then ShowRewardedFromCurrentTask's showRewardedFromCurrent
        AdHub.getInstance().trackVideoEvent("level");
        assertTrue(AdHub.getInstance().hasRewardedVideo("level"));
        AdHub.getInstance().showRewardedFromCurrent("level");
        idle();
        // Show, reward and close arrive in that order, and no load, failure or click event is
        // recorded.
        assertEquals(List.of("show:level", "rewarded:level", "closed:level"), events);
    }
}
