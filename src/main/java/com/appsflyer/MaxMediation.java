/*
 * Keeps the last activity seen and one status listener in static fields. a(app, configs,
 * newProcess) starts AppLovin and gives each ad manager one of two unit-id sets, chosen by the
 * flag. Be() passes revenue JSON on only after a listener has been set. The settings and consent
 * calls take the application from AppRuntime, so AppRuntime must already hold it.
 */
package com.appsflyer;

import android.app.Activity;
import android.app.Application;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.ad.AdStatusListener;
import com.appsflyer.ad.AdUnitIds;
import com.appsflyer.ad.AppsFlyerAppOpenAd;
import com.appsflyer.ad.BannerAdManager;
import com.appsflyer.ad.InterstitialAds;
import com.appsflyer.ad.RewardedAds;
import com.appsflyer.ad.ctrl.admob.AppOpenAdManager;

import java.util.Map;

// Ad mediation (AppLovin MAX): starts the SDK and gives the ad units their ids, starts the app-open ads, passes
// settings and consent on, and hands ad revenue to the listener.
public class MaxMediation {
    private static Activity activity;
    private static AdStatusListener listener;

    public static void a(Application app, Map<String, String> configs, boolean newProcess) {
        AppLovinSdk.getInstance(app).initializeSdk();
        // When newProcess is true, every manager gets the netOpt unit id; otherwise it gets the
        // regular one.
        RewardedAds.getInstance().setUnitId(newProcess ? AdUnitIds.netOptRewardUnitId : AdUnitIds.rewardUnitId);
        InterstitialAds.getInstance().setUnitId(newProcess ? AdUnitIds.netOptInterstitialUnitId : AdUnitIds.interstitialUnitId);
        BannerAdManager.getInstance().setUnitId(newProcess ? AdUnitIds.netOptBannerUnitId : AdUnitIds.bannerUnitId);
        // The app-open ad is the only unit whose init is called here, and only after its id has
        // been set.
        AppsFlyerAppOpenAd.getInstance().setUnitId(newProcess ? AdUnitIds.netOptAppOpenUnitId : AdUnitIds.appOpenUnitId).init(app);
        // Hands the whole config map to the app-open manager.
        AppOpenAdManager.getInstance().configure(app, configs);
    }

    public static void a(AdStatusListener statusListener) {
        listener = statusListener;
    }

    public static void Be(String revenueJson) {
        if (listener != null) {
            // Revenue reported while no listener is set is dropped, not queued.
            listener.onStatus(revenueJson);
        }
    }

    public static void c(String key, String value, Object extra) {
        // The extra argument is not used; only the key and value reach the AppLovin settings.
        AppLovinSdk.getInstance(AppRuntime.getContext()).getSettings().setExtraParameter(key, value);
    }

    public static void ka(boolean enabled) {
        AppLovinPrivacySettings.setHasUserConsent(enabled, AppRuntime.getContext());
    }

    public static void q(Activity current) {
        activity = current;
    }

    public static void r(Activity current) {
        // When no activity is passed, falls back to the last one stored by q() or onResume().
        AppLovinSdk.getInstance(current != null ? current : activity).showMediationDebugger();
    }

    public static void onResume(Activity current) {
        activity = current;
    }

    public static void onPause(Activity current) {
    }
}
