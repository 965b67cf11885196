package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import ads3.RewardedAdHolder;
import codec.StringDecoder;

public class q_2 {

    private static String TAG = StringDecoder.decode(new byte[]{}, "");


    private static final q_2 uX = new q_2();

    private String ym = "";
    private int rX = 0;

    public static q_2 gt() {
        return uX;
    }

    private q_2() {}

    RewardedAdHolder wX;

    public boolean hasRewardedVideo(String placement) {
        // 直接根据广告是否已加载来判断
        if (wX == null) return false;

        if (wX.isReady()) return true;

        long nowTime = System.currentTimeMillis();
        // 判断是否超过45秒（45000毫秒）
        if (xX > 0 && (nowTime - xX) > 45000) {
            xX = 0;
            wX.loadAd();
        }

        return false;
    }

    public void k(Activity a, String placement) {
        if (hasRewardedVideo(placement)) {
            q_2.vX = placement;
            wX.showAdWithActivity(a ,placement);
        }
    }

    long xX = 0;

    AdEventListener DV = null;

    // 根据广告key名加载激励广告
    
    public static String vX = "";

    public q_2 oe(String placementName) {
        this.ym = placementName;
        return this;
    }

    public q_2 c(AdEventListener listener){
        this.DV = listener;
        return this;
    }


    public q_2 m(Activity activity){
        X(activity);
        return this;
    }

    public q_2 pe(String placementName) {
        if (TextUtils.isEmpty(placementName)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }

        if (TextUtils.equals(placementName, this.ym)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }

        this.ym = placementName;
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

        // 如果有activity，则同时加载广告
        Activity activity = AppContextHelper.getCurrentActivity();
        X(activity);
        return this;
    }

    private void X(Activity activity) {
        try {
            if (TextUtils.isEmpty(this.ym)) {
                Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
                return;
            }

            String nullAdsKeyName = StringDecoder.decode(new byte[]{}, "");
            if (TextUtils.equals(ym, nullAdsKeyName)) {
                Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
                return;
            }
            if (activity == null || activity.isFinishing()) {
                Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
                return;
            }

            wX = RewardedAdHolder.getInstance(ym, activity);

            wX.setListener(new p_2(this));

            wX.loadAd();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    final void _ta() {
        rX = 0;
    }
    private final Runnable sX = new o_2 (this);

    // 按指数退避延迟重新加载，最长 512 秒
    final void aua() {
        if (rX > 9) {
            rX = 9;
        }

        long delayMillis = 1000 * (long) Math.pow(2, rX);
        AppContextHelper.getHandler().postDelayed(sX, (int) delayMillis);

        rX++;
    }
}
