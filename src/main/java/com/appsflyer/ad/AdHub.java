/*
 * A singleton facade that the app calls for every ad format; it keeps almost no state and hands
 * each call to a specialised manager. Icon calls go to IconAds and are skipped silently, or return
 * false, while the iconAds switch in a_2 is off. Interactive, offer-wall, rewarded, interstitial
 * and banner calls always go through. init() reads the remote config, starts mediation and the ad
 * SDKs, and in netOpt mode registers an event callback; startAds() then shows the banner and sets
 * up icons for an activity.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.a_2;
import com.appsflyer.AppRuntime;
import com.appsflyer.MaxMediation;
import com.ironsource.conf.DebugSettings;
import com.ironsource.gold.GoldSourceVersionF;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import ads.AdInitializer;
import app.ads3.AdManager2;
import app.ads3.FirebaseEventTracker;
import config.ConfigManager;
import events.EventManager;
import iconlisteners.IconAdListener;
import icons.IconAds;
import interactive.InteractiveAdListener;
import interactive.InteractiveAdManager;
import offerwall.OfferWallListener;
import offerwall.OfferWallManager;
import codec.StringDecoder;

public class AdHub {

    /**
     * Log tag used by init() when the remote config is missing.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    private static final AdHub INSTANCE = new AdHub();

    private AdHub() {}

    public static AdHub getInstance() {
        return INSTANCE;
    }

    private boolean kX = false;

    /**
     * Turns a flat JSON object into a string map, skipping empty keys and any value equal to a
     * decoded marker string. Empty input and any parse error both give null, never a partial map.
     */
    private Map<String, String> jsonToMap(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> keys = jsonObject.keys();
            Map<String, String> valueMap = new HashMap<>();
            String key;
            String value;
            while (keys.hasNext()) {
                key = keys.next();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                // Keys come from jsonObject.keys(), so has() holds here, and getString turns
                // numbers or booleans into their text form.
                value = jsonObject.has(key) ? jsonObject.getString(key) : "";
                String emptyJson = StringDecoder.decode(new byte[]{}, "");
                // Entries whose value equals the decoded marker are left out of the map.
                if (TextUtils.equals(value, emptyJson)) {
                    continue;
                }
                valueMap.put(key, value);
            }
            return valueMap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The listener is registered only while icon ads are on; a call made while the switch is off
     * is lost, so a later change of the switch needs a new call.
     */
    public void setIconListener(IconAdListener listener) {
        if (a_2.ys()) {
            IconAds.setIconListener(listener);
        }
    }

    /**
     * Interactive and offer-wall listeners are set whatever the icon switch says.
     */
    public void setInteractiveListener(InteractiveAdListener listener) {
        InteractiveAdManager.getInstance().setListener(listener);
    }

    public void setOfferWallListener(OfferWallListener listener) {
        OfferWallManager.getInstance().setListener(listener);
    }

    // 显示Mediation图标广告
    public void showMediationIcon(Activity activity, String json, int width, int height, int left, int top) {
        // Size and position are passed on unchanged; nothing is shown while the icon switch is
        // off.
        if (a_2.ys()) {
            IconAds.showMediationIcon(activity, json, width, height, left, top);
        }
    }

    // 显示CashCat广告
    public void showCashCatIcon(Activity activity, String json, int width, int height, int left, int top) {
        if (a_2.ys()) {
            IconAds.showCashCatIcon(activity, json, width, height, left, top);
        }
    }

    // 显示OkSpin广告
    public void showOkSpinIcon(Activity activity, String json, int width, int height, int left, int top) {
        if (a_2.ys()) {
            IconAds.showOkSpinIcon(activity, json, width, height, left, top);
        }
    }

    // 显示FlatAds广告
    public void showFlatAdsIcon(Activity activity, String orderidSuffix, int width, int height, int left, int top) {
        if (a_2.ys()) {
            IconAds.showFlatAdsIcon(activity, orderidSuffix, width, height, left, top);
        }
    }

    // 显示交互广告
    public void showInteractiveIcon(Activity activity, String orderidSuffix, int width, int height, int left, int top) {
        // Goes straight to InteractiveAdManager, with no icon-switch check.
        InteractiveAdManager.getInstance().showIcon(activity, orderidSuffix, width, height, left, top);
    }

    // 加载交互广告
    public void loadInteractiveIcon(String orderidSuffix) {
        InteractiveAdManager.getInstance().loadIcon(orderidSuffix);
    }

    /**
     * Passes the order JSON to IconAds; ignored while icon ads are off.
     */
    public void consumeGSpaceOrder(String json) {
        if (a_2.ys()) {
            IconAds.consumeOrder(json);
        }
    }

    // 显示AdFly广告
    public void showAdFlyIcon(Activity activity, String adKey, int width, int height, int left, int top, boolean isMuted) {
        if (a_2.ys()) {
            IconAds.showAdFlyIcon(activity, adKey, width, height, left, top, isMuted);
        }
    }

    /**
     * Same as showMediationIcon, but uses the activity stored in AppRuntime, which is null until
     * setActivity() has been called.
     */
    public void mediationShowIconAd(String json, int width, int height, int left, int top) {
        if (a_2.ys()) {
            IconAds.showMediationIcon(AppRuntime.getActivity(), json, width, height, left, top);
        }
    }

    /**
     * Uses AppRuntime's activity; the boolean goes to IconAds in the same position as isMuted in
     * showAdFlyIcon.
     */
    public void adFlyShowIconAd(String adKey, int width, int height, int left, int top, boolean large) {
        if (a_2.ys()) {
            IconAds.showAdFlyIcon(AppRuntime.getActivity(), adKey, width, height, left, top, large);
        }
    }

    public void cashCatShowIconAd(String adKey, int width, int height, int left, int top) {
        if (a_2.ys()) {
            IconAds.showCashCatIcon(AppRuntime.getActivity(), adKey, width, height, left, top);
        }
    }

    public void okSpinShowIconAd(String adKey, int width, int height, int left, int top) {
        if (a_2.ys()) {
            IconAds.showOkSpinIcon(AppRuntime.getActivity(), adKey, width, height, left, top);
        }
    }

    public void flatAdsShowIconAd(String adKey, int width, int height, int left, int top) {
        if (a_2.ys()) {
            IconAds.showFlatAdsIcon(AppRuntime.getActivity(), adKey, width, height, left, top);
        }
    }

    public void mediationLoadIconAd(String adKey) {
        if (a_2.ys()) {
            IconAds.mediationLoadIconAd(adKey);
        }
    }

    public void okSpinLoadIconAd(String adKey) {
        if (a_2.ys()) {
            IconAds.okSpinLoadIconAd(adKey);
        }
    }

    /**
     * Returns false while icon ads are off, whatever the state of the ad.
     */
    public boolean okSpinIsIconReady(String adKey) {
        if (a_2.ys()) {
            return IconAds.okSpinIsIconReady(adKey);
        }
        return false;
    }

    /**
     * Same switch check as okSpinIsIconReady; false while icon ads are off.
     */
    public boolean okSpinIsInteractiveReady(String adKey) {
        if (a_2.ys()) {
            return IconAds.okSpinIsInteractiveReady(adKey);
        }
        return false;
    }

    public void mediationHideIconAd(String adKey) {
        if (a_2.ys()) {
            IconAds.mediationHideIconAd(adKey);
        }
    }

    public void adFlyHideIconAd(String adKey) {
        if (a_2.ys()) {
            IconAds.adFlyHideIconAd(adKey);
        }
    }

    public void cashCatHideIconAd(String adKey) {
        if (a_2.ys()) {
            IconAds.cashCatHideIconAd(adKey);
        }
    }

    public void okSpinHideIconAd(String adKey) {
        if (a_2.ys()) {
            IconAds.okSpinHideIconAd(adKey);
        }
    }

    public void flatAdsHideIconAd(String adKey) {
        if (a_2.ys()) {
            IconAds.flatAdsHideIconAd(adKey);
        }
    }

    // 交互广告隐藏接口
    public void newbyearHideIconAd(String adKey) {
        // Not gated by the icon switch.
        InteractiveAdManager.getInstance().hideIcon(adKey);
    }

    // 交互广告隐藏接口
    public void newbyearHideInteractive(String adKey) {
        InteractiveAdManager.getInstance().hideInteractive(adKey);
    }

    // 交互广告打开接口
    public void newbyearOpenInteractive(String adKey) {
        InteractiveAdManager.getInstance().openInteractive(adKey);
    }

    /**
     * Unlike the other interactive calls, this one goes through IconAds, is gated by the switch
     * and uses AppRuntime's activity.
     */
    public void okSpinOpenInteractive(String adKey) {
        if (a_2.ys()) {
            IconAds.openOkSpinInteractive(AppRuntime.getActivity(), adKey);
        }
    }

    /**
     * Rewarded and interstitial calls go to AdManager2 with the placement name unchanged.
     */
    public boolean hasRewardedVideo(String placementName) {
        return AdManager2.getInstance().hasRewardedVideo(placementName);
    }

    public void showRewardedVideo(String placementName) {
        AdManager2.getInstance().showRewardedVideo(placementName);
    }

    public void setRewardedListener(AdEventListener adListener) {
        AdManager2.getInstance().setRewardedListener(adListener);
    }

    public boolean hasInterstitialAd(String placementName) {
        return AdManager2.getInstance().hasInterstitialAd(placementName);
    }

    public void showInterstitialAd(String placementName) {
        AdManager2.getInstance().showInterstitialAd(placementName);
    }

    public void setInterstitialListener(AdEventListener adListener) {
        AdManager2.getInstance().setInterstitialListener(adListener);
    }

    /**
     * Shows the banner in the given root view first, then sets up icons if they are on, then runs
     * the retention check.
     */
    public void startAds(Activity activity, ViewGroup root) {
        AdManager2.getInstance().showBanner(activity, root);
        if (a_2.ys()) {
            IconAds.init(activity);
        }
        FirebaseEventTracker.getInstance().checkRetention();
    }

    public void showBannerAd(int delay) {
        AdManager2.getInstance().showBannerAd(delay);
    }

    public void setBannerListener(AdEventListener adListener) {
        AdManager2.getInstance().setBannerListener(adListener);
    }

    public void showBannerAtIndex(Activity activity, int index) {
        AdManager2.getInstance().showBannerAtIndex(activity, index);
    }

    public void showInterstitialForActivity(Activity activity, String placementName) {
        AdManager2.getInstance().showInterstitialForActivity(activity, placementName);
    }

    /**
     * Each apply*Config call hands the raw config string, unchanged, to AdManager2.
     */
    public void applyPrimaryConfig(String configValue) {
        AdManager2.getInstance().applyPrimaryConfig(configValue);
    }

    public void applyArrayConfig(String configValue) {
        AdManager2.getInstance().applyArrayConfig(configValue);
    }

    public void applyInterstitialArrayConfig(String configValue) {
        AdManager2.getInstance().applyInterstitialArrayConfig(configValue);
    }

    public void applyRewardConfig(String configValue) {
        AdManager2.getInstance().applyRewardConfig(configValue);
    }

    public void resumeAds() {
        AdManager2.getInstance().resumeAds();
    }

    public void trackBannerEvent(String eventName) {
        AdManager2.getInstance().trackBannerEvent(eventName);
    }

    public void trackVideoEvent(String eventName) {
        AdManager2.getInstance().trackVideoEvent(eventName);
    }

    public void showRewardedFromCurrent(String placementName) {
        AdManager2.getInstance().showRewardedFromCurrent(placementName);
    }

    public void showRewardedWithFallback(Activity activity, String placementName) {
        AdManager2.getInstance().showRewardedWithFallback(activity, placementName);
    }

    public void showRewardedOrInterstitial(Activity activity, String placementName) {
        AdManager2.getInstance().showRewardedOrInterstitial(activity, placementName);
    }

    public void init(Application application) {
        // 配置 初始化
        Map<String, String> configs = ConfigManager.getInstance().getAllValues();

        // When ConfigManager returns null, neither mediation nor the ad SDKs start and only an
        // error is logged; the gold-source step below runs either way.
        if (configs != null) {
            // The netOpt switch chooses the unit-id set inside MaxMediation and decides whether
            // the event callback is registered.
            boolean isNewProcess = a_2.ss();
            MaxMediation.a(application, configs, isNewProcess);

            // 初始化各个广告 sdk
            initAdSdks(application, configs);

            if (isNewProcess) {
                // The callback holds a reference to this hub and is registered only in netOpt
                // mode.
                EventManager.getInstance().register(new HandlerCallback(this));
            }
        } else {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        }

        // Any exception from the gold-source setup is printed and swallowed, so init() still
        // returns normally.
        try {
            if (a_2.qs()) {
                // Runs only while the goldSource switch is on; asset dex and device package
                // disabling are both set to true in its debug settings, and the primary key from
                // ConfigManager is the second argument.
                GoldSourceVersionF.getInstance()
                        .setDebugSettings(
                            DebugSettings.builder()
                                .setAssetsDex(true)
                                .setDevicePkgsDisable(true)
                                .build())
                        .initialize(StringDecoder.decode(new byte[]{}, ""),
                                a_2.ns());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Starts, in order, the Firebase event tracker, the ad initializer, the icon SDK if enabled,
     * and then the offer wall; the icon SDK also receives AppRuntime.Fi().
     */
    private void initAdSdks(Application app, Map<String, String> configs) {
        // 初始化各个广告变现 sdk
        FirebaseEventTracker.getInstance().init();
        AdInitializer.getInstance().init();

        if (a_2.ys()) {
            IconAds.initialize(app, configs, com.appsflyer.AppRuntime.Fi());
        }

        // 初始化 OfferWallManager
        OfferWallManager.getInstance().init(app, configs);
    }

    /**
     * Offer-wall calls pass straight through, with no switch check.
     */
    public void openOfferWall(String key, boolean hasOfferWall) {
        OfferWallManager.getInstance().openOfferWall(key, hasOfferWall);
    }

    public void queryCurrencyBalance(String key) {
        OfferWallManager.getInstance().queryCurrencyBalance(key);
    }

}
