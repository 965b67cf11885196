/*
 * Drives the game-facing static bridge after AppStart has booted the app, one test per group of
 * calls, and checks what comes back: return values, callback strings in callbacks, scripts in
 * scripts, and effects on Robolectric shadows and the SDK classes. Most tests run handshake()
 * first, since the bridge answers the game only after init. The ad tests also start the ad side
 * through startAdSide(). The billing test connects to a local OrderServer and waits for the
 * realtime socket before it sends orders.
 */
package com.android.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;

import ad.bridge.GameBridge;
import app.billing.BillingFacade;
import app.event.EventBus;
import app.event.EventType;
import app.net.Message;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.ad.BannerAdManager;
import com.appsflyer.ad.AdHub;
import com.appsflyer.ad.InterstitialAds;
import com.appsflyer.ad.RewardedAds;
import com.appsflyer.netopt.netopt.NetOptCtrl;
import com.google.firebase.analytics.FirebaseAnalytics;
import config.ConfigManager;
import orderserver.OrderServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

/** Each group of the game's calls, after its handshake; callback variants answer through CallBackToJS. */
public class GameBridgeTest extends AppStart {

    /**
     * init is called as the game does, and the main looper then runs 20 ms of fake time so the
     * posted handshake work finishes; scripts is cleared so a test sees only what its own calls
     * send.
     */
    private void handshake() {
        GameBridge.init("player", 0, "debug");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        scripts.clear();
    }

    // ConfigManager's values and the ad unit ids are encoded strings the decoder leaves empty, so the ad
    // side does not start: they are handed in here and the ad side started as the app does
    private void startAdSide() throws Exception {
        Field store = ConfigManager.class.getDeclaredField("store");
        store.setAccessible(true);
        Method setAllValues = store.getType().getDeclaredMethod("setAllValues", Map.class);
        setAllValues.setAccessible(true);
        // The single entry sits under the empty key, so any lookup whose key comes out empty is
        // answered with "key".
        setAllValues.invoke(store.get(ConfigManager.getInstance()), Collections.singletonMap("", "key"));
        AdHub.getInstance().init(RuntimeEnvironment.getApplication());
        RewardedAds.getInstance().setUnitId("rewarded-unit");
        InterstitialAds.getInstance().setUnitId("interstitial-unit");
        BannerAdManager.getInstance().setUnitId("banner-unit");
        // startAds takes the activity and its content frame; idle then runs the load work posted
        // to the main looper before the handshake.
        AdHub.getInstance().startAds(activity, (ViewGroup) activity.findViewById(android.R.id.content));
        idle();
        handshake();
    }

    @Test
    public void rewardedAndInterstitialAds() throws Exception {
        startAdSide();
        assertTrue(GameBridge.hasRewardedVideoAd("level"));
        GameBridge.callbackHasInterstitialAd("cb", "level");
        // A callback string is the callback id, two spaces, then the answer, so "cb" answered true
        // gives "cb  true".
        assertEquals("cb  true", callbacks.get(0));
        GameBridge.showRewardedVideoAd("level");
        idle();
        // shown, rewarded and closed reach the game
        assertEquals(3, Collections.frequency(scripts, "level"));
        // the rewarded close starts the interstitial cooldown, 1 s by the remote config
        EventBus.getInstance().post(EventType.RESPONSE, new Message("", "{\"options\":{\"version\":\"1\",\"weight\":{\"weight\":1}},\"flags\":{}}"));
        GameBridge.showInterstitialAd("level");
        idle();
        // Still three: no fake time has passed since the rewarded close, so the 1 s cooldown holds
        // the interstitial back and nothing more reaches the game.
        assertEquals(3, Collections.frequency(scripts, "level"));
    }

    @Test
    public void iconAdsAndTheOfferWall() throws Exception {
        startAdSide();
        assertFalse(GameBridge.okSpinIsIconReady("bridge-spin"));
        GameBridge.okSpinLoadIconAd("bridge-spin");
        idle();
        // The icon slot starts empty and reports ready only after the load has been asked for and
        // the looper has run.
        assertTrue(GameBridge.okSpinIsIconReady("bridge-spin"));
        // the wall's id is an encoded string the decoder leaves empty: "" opens it
        GameBridge.queryCurrencyBalance("");
        idle();
        // The balance comes back as a JSON object keyed by the wall id and escaped for a script
        // string literal, so the empty id gives {"":0} with its quotes backslashed.
        assertEquals(Collections.singletonList("{\\\"\\\":0}"), scripts);
    }

    @Test
    public void billingAndOrdersReachTheOrderServer() throws Exception {
        OrderServer server = new OrderServer();
        // The server's settings list gem_pack as an included tag, and the billing client is given
        // gem_pack's details so it can appear in the catalogue with a price.
        server.setSettings("{\"tags\":{\"includeTags\":[{\"label\":\"gem_pack\"}]}}");
        BillingClient.addSkuDetails(new SkuDetails("{\"productId\":\"gem_pack\",\"type\":\"\",\"price\":\"$1\"}"));
        startOrderServer(server);
        handshake();
        // The realtime socket connects on another thread, so the test polls until it is up before
        // sending anything.
        waitFor(() -> app.realtime.WebSocketClient.getInstance().isConnected());
        GameBridge.callbackBillingInitSuccess("cb");
        assertEquals("cb  true", callbacks.get(0));
        GameBridge.stuffCreate(7, "sword");
        GameBridge.orderHistory("[]");
        GameBridge.consumeBillingIapPurchase("token-1");
        // The three messages arrive in call order, each with its argument under its own field:
        // value, payload, then title.
        waitFor(() -> server.getReceived().size() == 3);
        assertEquals("sword", server.getReceived().get(0).getString("value"));
        assertEquals("[]", server.getReceived().get(1).getString("payload"));
        assertEquals("token-1", server.getReceived().get(2).getString("title"));
        // an in-app item of the catalogue is bought and goes to the server to verify
        BillingClient.setNextPurchase(new Purchase("{\"productId\":\"gem_pack\",\"purchaseToken\":\"tok-gem\",\"purchaseState\":1}", "sig"));
        // The price exists only once the catalogue query has finished, so the purchase is launched
        // after it.
        waitFor(() -> !BillingFacade.getPrice("gem_pack").isEmpty());
        GameBridge.launchBillingFlow("gem_pack");
        waitFor(() -> server.getReceived().size() == 4);
        // The purchase's signature "sig" reaches the server in the fourth message under appSecret.
        assertEquals("sig", server.getReceived().get(3).getString("appSecret"));
    }

    @Test
    public void analyticsEvents() {
        handshake();
        GameBridge.onEvent("level_start");
        GameBridge.onEventValue("shop", "{\"item\":\"gem\"}", 3);
        idle();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        assertEquals("shop", analytics.events.get(analytics.events.size() - 1).first);
        assertEquals(3, analytics.events.get(analytics.events.size() - 1).second.getInt("value"));
        // The last event is shop, with 3 under "value"; the one before it is level_start.
        assertEquals("level_start", analytics.events.get(analytics.events.size() - 2).first);
    }

    @Test
    public void deviceLocaleAndNetworkAnswerTheGame() {
        handshake();
        assertEquals(Locale.getDefault().getCountry(), GameBridge.countryCode());
        GameBridge.callbackCountryCode("cb1");
        GameBridge.callbackCountryLanguageCode("cb2");
        GameBridge.callbackNetworkAvailable("cb3");
        // The three callbacks come back in call order, each answered with the same value that the
        // direct getter returns.
        assertEquals(Arrays.asList("cb1  " + GameBridge.countryCode(), "cb2  " + GameBridge.countryLanguageCode(),
                "cb3  " + GameBridge.isNetworkAvailable()), callbacks);
    }

    @Test
    public void installedAppsTheStoreAndAWebPage() {
        handshake();
        assertTrue(GameBridge.checkAppInstalled(activity.getPackageName()));
        assertFalse(GameBridge.checkAppInstalled("no.such.app"));
        GameBridge.openAppInPlay("com.example.other");
        GameBridge.openWebPage("https://example.com/help");
        idle();
        assertEquals("https://example.com/help", shadowOf(activity).getNextStartedActivity().getDataString());
        // The web page is the first started activity and the store page the second, the reverse of
        // the order of the calls.
        assertEquals("market://details?id=com.example.other", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void vibration() {
        // the vibrator service's name is an encoded string the decoder leaves empty
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        ((ShadowContextImpl) Shadow.extract(RuntimeEnvironment.getApplication().getBaseContext())).setSystemService("", vibrator);
        // The first argument is the duration the shadow reports, 100 ms.
        GameBridge.vibrateOneShot(100, 128);
        idle();
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        GameBridge.vibrateCancel();
        idle();
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void netOptAndTheMediationDebugger() {
        GameBridge.netOpt(2);
        idle();
        // The argument 2 reaches NetOptCtrl's mode once the main looper has run.
        assertEquals(2, NetOptCtrl.getInstance().mode);
        int shown = AppLovinSdk.getInstance(activity).debuggerShown;
        GameBridge.showMediationDebugger();
        // The debugger counter rises by one with no idle in between, so the show happens within
        // the call.
        assertEquals(shown + 1, AppLovinSdk.getInstance(activity).debuggerShown);
    }
}
