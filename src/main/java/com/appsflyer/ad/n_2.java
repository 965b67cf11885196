package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.Date;

import ads3.InterstitialAd2;
import codec.StringDecoder;

public class n_2 {

    private long pX = 0;

    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    InterstitialAd2 qX;

    private static final n_2 nX = new n_2();

    public static n_2 dt() {
        return nX;
    }

    private n_2() { }

    public void et() {
        pX = new Date().getTime();
    }

    public long ft() {
        return pX;
    }

    public boolean hasInterstitialAd(String placement) {
        // 直接根据广告是否已加载来判断
        if (qX == null) return false;
        return qX.isReady();
    }

    public void i(Activity a, String adsKeyName) {
        if (hasInterstitialAd(adsKeyName)) {
            n_2.oX = adsKeyName;
            qX.showAdAt(a, adsKeyName);
        }
    }

    AdEventListener DV = null;

    // 根据广告key名加载插屏广告
    private String ym = "";
    public static String oX = "";

    public n_2 ne(String placementName) {
        this.ym = placementName;
        return this;
    }

    public n_2 b(AdEventListener listener){
        this.DV = listener;
        return this;
    }

    public n_2 l(Activity activity){
        X(activity);
        return this;
    }

    public n_2 me(String placementName) {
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
        if (TextUtils.isEmpty(this.ym)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        String emptyString = StringDecoder.decode(new byte[]{}, "");
        if (TextUtils.equals(ym, emptyString)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (activity == null || activity.isFinishing()) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        qX = new InterstitialAd2(ym, activity);
        qX.setListener(new m_2(this));
        qX.loadAd();
    }

    private int rX = 0;
    private final Runnable sX = new l_2(this);

    final void _ta() {
        rX = 0;
    }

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
