package com.appsflyer.ad;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.a_2;
import com.appsflyer.b_2;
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
import icons.ConfigParser;
import interactive.InteractiveAdListener;
import interactive.InteractiveAdManager;
import offerwall.OfferWallListener;
import offerwall.OfferWallManager;
import codec.StringDecoder;

public class k_2 {

    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    private static final k_2 jX = new k_2();

    private k_2() {}

    public static k_2 ct() {
        return jX;
    }

    private boolean kX = false;

    private Map<String, String> Ab(String jsonStr) {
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
                value = jsonObject.has(key) ? jsonObject.getString(key) : "";
                String emptyJson = StringDecoder.decode(new byte[]{}, "");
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

    public void a(IconAdListener listener) {
        if (a_2.ys()) {
            ConfigParser.setIconListener(listener);
        }
    }

    public void b(InteractiveAdListener listener) {
        InteractiveAdManager.getInstance().setListener(listener);
    }

    public void a(OfferWallListener listener) {
        OfferWallManager.getInstance().setListener(listener);
    }

    // 显示Mediation图标广告
    public void b(Activity activity, String json, int ext, int ext2, int ext3, int ext4) {
        if (a_2.ys()) {
            ConfigParser.showMediationIcon(activity, json, ext, ext2, ext3, ext4);
        }
    }

    // 显示CashCat广告
    public void c(Activity activity, String json, int ext, int ext2, int ext3, int ext4) {
        if (a_2.ys()) {
            ConfigParser.showCashCatIcon(activity, json, ext, ext2, ext3, ext4);
        }
    }

    // 显示OkSpin广告
    public void d(Activity activity, String json, int ext, int ext2, int ext3, int ext4) {
        if (a_2.ys()) {
            ConfigParser.showOkSpinIcon(activity, json, ext, ext2, ext3, ext4);
        }
    }

    // 显示FlatAds广告
    public void e(Activity activity, String orderidSuffix, int leftPx, int topPx, int sizeDp, int radiusDp) {
        if (a_2.ys()) {
            ConfigParser.showFlatAdsIcon(activity, orderidSuffix, leftPx, topPx, sizeDp, radiusDp);
        }
    }

    // 显示交互广告
    public void f(Activity activity, String orderidSuffix, int leftPx, int topPx, int sizeDp, int radiusDp) {
        InteractiveAdManager.getInstance().showIcon(activity, orderidSuffix, leftPx, topPx, sizeDp, radiusDp);
    }

    // 加载交互广告
    public void ge(String orderidSuffix) {
        InteractiveAdManager.getInstance().loadIcon(orderidSuffix);
    }

    public void oc(String json) {
        if (a_2.ys()) {
            ConfigParser.loadInteractive(json);
        }
    }

    // 显示AdFly广告
    public void a(Activity activity, String adKey, int left, int top, int size, int corners, boolean isMuted) {
        if (a_2.ys()) {
            ConfigParser.showAdFlyIcon(activity, adKey, left, top, size, corners, isMuted);
        }
    }

    public void mediationShowIconAd(String json, int ext, int ext2, int ext3, int ext4) {
        if (a_2.ys()) {
            ConfigParser.showMediationIcon(b_2.Cs(), json, ext, ext2, ext3, ext4);
        }
    }

    public void adFlyShowIconAd(String adKey, int left, int top, int size, int corners, boolean large) {
        if (a_2.ys()) {
            ConfigParser.showAdFlyIcon(b_2.Cs(), adKey, left, top, size, corners, large);
        }
    }

    public void cashCatShowIconAd(String adKey, int left, int top, int size, int corners) {
        if (a_2.ys()) {
            ConfigParser.showCashCatIcon(b_2.Cs(), adKey, left, top, size, corners);
        }
    }

    public void okSpinShowIconAd(String adKey, int left, int top, int size, int corners) {
        if (a_2.ys()) {
            ConfigParser.showOkSpinIcon(b_2.Cs(), adKey, left, top, size, corners);
        }
    }

    public void flatAdsShowIconAd(String adKey, int left, int top, int size, int corners) {
        if (a_2.ys()) {
            ConfigParser.showFlatAdsIcon(b_2.Cs(), adKey, left, top, size, corners);
        }
    }

    public void mediationLoadIconAd(String adKey) {
        if (a_2.ys()) {
            ConfigParser.mediationLoadIconAd(adKey);
        }
    }

    public void okSpinLoadIconAd(String adKey) {
        if (a_2.ys()) {
            ConfigParser.okSpinLoadIconAd(adKey);
        }
    }

    public boolean okSpinIsIconReady(String adKey) {
        if (a_2.ys()) {
            return ConfigParser.okSpinIsIconReady(adKey);
        }
        return false;
    }

    public boolean okSpinIsInteractiveReady(String adKey) {
        if (a_2.ys()) {
            return ConfigParser.okSpinIsInteractiveReady(adKey);
        }
        return false;
    }

    public void mediationHideIconAd(String adKey) {
        if (a_2.ys()) {
            ConfigParser.mediationHideIconAd(adKey);
        }
    }

    public void adFlyHideIconAd(String adKey) {
        if (a_2.ys()) {
            ConfigParser.adFlyHideIconAd(adKey);
        }
    }

    public void cashCatHideIconAd(String adKey) {
        if (a_2.ys()) {
            ConfigParser.cashCatHideIconAd(adKey);
        }
    }

    public void okSpinHideIconAd(String adKey) {
        if (a_2.ys()) {
            ConfigParser.okSpinHideIconAd(adKey);
        }
    }

    public void flatAdsHideIconAd(String adKey) {
        if (a_2.ys()) {
            ConfigParser.flatAdsHideIconAd(adKey);
        }
    }

    // 交互广告隐藏接口
    public void newbyearHideIconAd(String adKey) {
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

    public void okSpinOpenInteractive(String adKey) {
        if (a_2.ys()) {
            ConfigParser.openOkSpinInteractive(b_2.Cs(), adKey);
        }
    }

    public boolean hasRewardedVideo(String placementName) {
        return AdManager2.getInstance().hasRewardedVideo(placementName);
    }

    public void showRewardedVideo(String placementName) {
        AdManager2.getInstance().showRewardedVideo(placementName);
    }

    public void a(AdEventListener adListener) {
        AdManager2.getInstance().setRewardedListener(adListener);
    }

    public boolean hasInterstitialAd(String placementName) {
        return AdManager2.getInstance().hasInterstitialAd(placementName);
    }

    public void showInterstitialAd(String placementName) {
        AdManager2.getInstance().showInterstitialAd(placementName);
    }

    public void b(AdEventListener adListener) {
        AdManager2.getInstance().setInterstitialListener(adListener);
    }

    public void a(Activity activity, ViewGroup root) {
        AdManager2.getInstance().showBanner(activity, root);
        if (a_2.ys()) {
            ConfigParser.init(activity);
        }
        FirebaseEventTracker.getInstance().checkRetention();
    }

    public void showBannerAd(int delay) {
        AdManager2.getInstance().showBannerAd(delay);
    }

    public void c(AdEventListener adListener) {
        AdManager2.getInstance().setBannerListener(adListener);
    }

    public void c(Activity activity, int index) {
        AdManager2.getInstance().showBannerAtIndex(activity, index);
    }

    public void i(Activity activity, String placementName) {
        AdManager2.getInstance().showInterstitialForActivity(activity, placementName);
    }

    public void Ib(String configValue) {
        AdManager2.getInstance().applyPrimaryConfig(configValue);
    }

    public void he(String configValue) {
        AdManager2.getInstance().applyArrayConfig(configValue);
    }

    public void le(String configValue) {
        AdManager2.getInstance().applyInterstitialArrayConfig(configValue);
    }

    public void je(String configValue) {
        AdManager2.getInstance().applyRewardConfig(configValue);
    }

    public void Is() {
        AdManager2.getInstance().resumeAds();
    }

    public void ie(String eventName) {
        AdManager2.getInstance().trackBannerEvent(eventName);
    }

    public void fe(String eventName) {
        AdManager2.getInstance().trackVideoEvent(eventName);
    }

    public void ke(String placementName) {
        AdManager2.getInstance().showRewardedFromCurrent(placementName);
    }

    public void k(Activity activity, String placementName) {
        AdManager2.getInstance().showRewardedWithFallback(activity, placementName);
    }

    public void l(Activity activity, String placementName) {
        AdManager2.getInstance().showRewardedOrInterstitial(activity, placementName);
    }

    public void init(Application application) {
        // 配置 初始化
        Map<String, String> configs = ConfigManager.getInstance().getAllValues();

        if (configs != null) {
            boolean isNewProcess = a_2.ss();
            MaxMediation.a(application, configs, isNewProcess);

            // 初始化各个广告 sdk
            a(application, configs);

            if (isNewProcess) {
                EventManager.getInstance().register(new HandlerCallback(this));
            }
        } else {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        }

        try {
            if (a_2.qs()) {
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

    private void a(Application app, Map<String, String> configs) {
        // 初始化各个广告变现 sdk
        FirebaseEventTracker.getInstance().init();
        AdInitializer.getInstance().init();

        if (a_2.ys()) {
            ConfigParser.initialize(app, configs, com.appsflyer.b_2.Fi());
        }

        // 初始化 OfferWallManager
        OfferWallManager.getInstance().init(app, configs);
    }

    public void openOfferWall(String key, boolean hasOfferWall) {
        OfferWallManager.getInstance().openOfferWall(key, hasOfferWall);
    }

    public void queryCurrencyBalance(String key) {
        OfferWallManager.getInstance().queryCurrencyBalance(key);
    }

}
