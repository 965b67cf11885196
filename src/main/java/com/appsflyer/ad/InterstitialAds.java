/*
 * Singleton that owns one MAX interstitial for the current unit id, records the last time one was
 * shown, and reloads after failures with capped exponential backoff. setUnitId() only stores an
 * id; load() or updateUnitId() build a new ad bound to an activity and start loading it.
 * InterstitialMaxListener reports back through listener, currentPlacement and the retry counter,
 * and InterstitialReloadTask reloads on the handler from AppContextHelper.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.Date;

import ads3.InterstitialAd2;
import codec.StringDecoder;

public class InterstitialAds {

    /**
     * Wall-clock milliseconds of the last display or close; 0 until the first one.
     */
    private long lastShownTime = 0;

    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    InterstitialAd2 interstitialAd;

    private static final InterstitialAds INSTANCE = new InterstitialAds();

    public static InterstitialAds getInstance() {
        return INSTANCE;
    }

    private InterstitialAds() { }

    public void updateLastShownTime() {
        lastShownTime = new Date().getTime();
    }

    public long getLastShownTime() {
        return lastShownTime;
    }

    /**
     * The placement is not used: readiness depends only on the single loaded ad, so every
     * placement shows the same ad.
     */
    public boolean hasInterstitialAd(String placement) {
        // 直接根据广告是否已加载来判断
        if (interstitialAd == null) return false;
        return interstitialAd.isReady();
    }

    public void showInterstitialAd(Activity a, String adsKeyName) {
        if (hasInterstitialAd(adsKeyName)) {
            // Stored before showing so that the listener callbacks report this placement; it stays
            // until the next successful show.
            InterstitialAds.currentPlacement = adsKeyName;
            interstitialAd.showAdAt(a, adsKeyName);
        }
    }

    AdEventListener listener = null;

    // 根据广告key名加载插屏广告
    private String unitId = "";
    /**
     * Static and shared by both listener callbacks; a load event after a show still reports the
     * placement of that show.
     */
    public static String currentPlacement = "";

    public InterstitialAds setUnitId(String placementName) {
        this.unitId = placementName;
        return this;
    }

    public InterstitialAds setListener(AdEventListener listener){
        this.listener = listener;
        return this;
    }

    public InterstitialAds load(Activity activity){
        createAndLoad(activity);
        return this;
    }

    /**
     * Ignores an empty id or one equal to the current id; a new id replaces the old one and at
     * once rebuilds the ad with the current activity from AppContextHelper.
     */
    public InterstitialAds updateUnitId(String placementName) {
        if (TextUtils.isEmpty(placementName)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }

        if (TextUtils.equals(placementName, this.unitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }

        this.unitId = placementName;
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

        // 如果有activity，则同时加载广告
        Activity activity = AppContextHelper.getCurrentActivity();
        createAndLoad(activity);
        return this;
    }

    /**
     * Loading is skipped for an empty id, for an id equal to a decoded marker, or when the
     * activity is missing or finishing; otherwise interstitialAd is replaced with a new object.
     */
    private void createAndLoad(Activity activity) {
        if (TextUtils.isEmpty(this.unitId)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        String emptyString = StringDecoder.decode(new byte[]{}, "");
        if (TextUtils.equals(unitId, emptyString)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (activity == null || activity.isFinishing()) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // A new listener bound to this manager is attached each time an ad is built.
        interstitialAd = new InterstitialAd2(unitId, activity);
        interstitialAd.setListener(new InterstitialMaxListener(this));
        interstitialAd.loadAd();
    }

    /**
     * Number of reload waits in the current failure streak; any load, display or close callback
     * resets it to 0.
     */
    private int retryAttempt = 0;
    private final Runnable reloadTask = new InterstitialReloadTask(this);

    final void resetRetryAttempt() {
        retryAttempt = 0;
    }

    // 按指数退避延迟重新加载，最长 512 秒
    final void scheduleReload() {
        // The cap of 9 keeps the longest wait at 2^9 = 512 seconds.
        if (retryAttempt > 9) {
            retryAttempt = 9;
        }

        // For example, attempt 0 waits 1000 ms, attempt 1 waits 2000 ms and attempt 3 waits 8000
        // ms; from the tenth failure on, the wait stays at 512000 ms.
        long delayMillis = 1000 * (long) Math.pow(2, retryAttempt);
        // Posting the same Runnable again does not cancel an earlier post, so two failures close
        // together can queue two reloads.
        AppContextHelper.getHandler().postDelayed(reloadTask, delayMillis);

        retryAttempt++;
    }

}
