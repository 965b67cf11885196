/*
 * Singleton that manages one MAX rewarded ad per unit id, with the same unit-id setup and capped
 * backoff reload as the interstitial manager. hasRewardedVideo() also starts a reload when the ad
 * is not ready and more than 45 seconds have passed since its last display. RewardedMaxListener
 * sets and clears that display time and reports events under currentPlacement.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import ads3.RewardedAdHolder;
import codec.StringDecoder;

public class RewardedAds {

    private static String TAG = StringDecoder.decode(new byte[]{}, "");


    private static final RewardedAds INSTANCE = new RewardedAds();

    private String unitId = "";
    private int retryAttempt = 0;

    public static RewardedAds getInstance() {
        return INSTANCE;
    }

    private RewardedAds() {}

    RewardedAdHolder rewardedAd;

    /**
     * The placement is not used to judge readiness; only the single holder counts.
     */
    public boolean hasRewardedVideo(String placement) {
        // 直接根据广告是否已加载来判断
        if (rewardedAd == null) return false;

        if (rewardedAd.isReady()) return true;

        long nowTime = System.currentTimeMillis();
        // 判断是否超过45秒（45000毫秒）
        if (lastShownTime > 0 && (nowTime - lastShownTime) > 45000) {
            lastShownTime = 0;
            rewardedAd.loadAd();
        }

        return false;
    }

    public void showRewardedVideo(Activity a, String placement) {
        // When the ad is not ready nothing happens, not even a listener call.
        if (hasRewardedVideo(placement)) {
            RewardedAds.currentPlacement = placement;
            rewardedAd.showAdWithActivity(a ,placement);
        }
    }

    /**
     * Millisecond time of the last display, where 0 means none is pending; onAdDisplayed sets it,
     * and onAdHidden and the 45-second check clear it.
     */
    long lastShownTime = 0;

    AdEventListener listener = null;

    // 根据广告key名加载激励广告
    
    public static String currentPlacement = "";

    public RewardedAds setUnitId(String placementName) {
        this.unitId = placementName;
        return this;
    }

    public RewardedAds setListener(AdEventListener listener){
        this.listener = listener;
        return this;
    }


    public RewardedAds load(Activity activity){
        createAndLoad(activity);
        return this;
    }

    /**
     * Ignores an empty id or one equal to the current id; a new id rebuilds the ad at once with
     * AppContextHelper's current activity.
     */
    public RewardedAds updateUnitId(String placementName) {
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
     * Skips loading for an empty id, a decoded marker id, or a missing or finishing activity; any
     * exception is printed and swallowed, so the earlier rewardedAd stays in place if the failure
     * comes before the assignment.
     */
    private void createAndLoad(Activity activity) {
        try {
            if (TextUtils.isEmpty(this.unitId)) {
                Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
                return;
            }

            String nullAdsKeyName = StringDecoder.decode(new byte[]{}, "");
            if (TextUtils.equals(unitId, nullAdsKeyName)) {
                Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
                return;
            }
            if (activity == null || activity.isFinishing()) {
                Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
                return;
            }

            // The holder comes from getInstance with the unit id and activity, and a fresh
            // listener bound to this manager is attached each time.
            rewardedAd = RewardedAdHolder.getInstance(unitId, activity);

            rewardedAd.setListener(new RewardedMaxListener(this));

            rewardedAd.loadAd();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    final void resetRetryAttempt() {
        retryAttempt = 0;
    }
    /**
     * One shared Runnable, posted again for each failure.
     */
    private final Runnable reloadTask = new RewardedReloadTask (this);

    // 按指数退避延迟重新加载，最长 512 秒
    final void scheduleReload() {
        // The cap of 9 gives waits of 1, 2, 4 and so on up to 512 seconds.
        if (retryAttempt > 9) {
            retryAttempt = 9;
        }

        long delayMillis = 1000 * (long) Math.pow(2, retryAttempt);
        AppContextHelper.getHandler().postDelayed(reloadTask, delayMillis);

        retryAttempt++;
    }
}
