/*
 * Singleton that loads a MAX app-open ad and shows it whenever the process comes back to the
 * foreground. init registers it with ProcessLifecycleOwner and stores the Application. Each
 * ON_START then calls showAdIfAvailable, which shows a ready ad or else falls back to fetchAd.
 * Both paths do nothing until init has run and the AppLovin SDK is initialized. fetchAd also needs
 * a unit id set through setUnitId or updateUnitId. AppOpenAdListener shares the static isShowingAd
 * flag and calls fetchAd again after an ad is hidden or fails to display.
 */
package com.appsflyer.ad;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;

import codec.StringDecoder;

public class AppsFlyerAppOpenAd implements LifecycleObserver {

    private String mUnitId = "";
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    private MaxAppOpenAd appOpenAd;

    private Application myApplication;

    /**
     * Package-private and static so that AppOpenAdListener can write it. It is true from
     * onAdDisplayed until onAdHidden.
     */
    static boolean isShowingAd = false;

    private static AppsFlyerAppOpenAd INSTANCE = new AppsFlyerAppOpenAd();

    private AppsFlyerAppOpenAd() {
    }

    final void fetchAd() {
        if (myApplication == null) {
            return;
        }
        // A unit id is treated as not configured if it is empty or if it equals the decoded string
        // compared here.
        if (TextUtils.isEmpty(mUnitId) || TextUtils.equals(mUnitId, StringDecoder.decode(new byte[]{}, ""))) {
            return;
        }
        // Loading is skipped while a ready ad is already held, so repeated ON_START events do not
        // start extra loads.
        if (isAdAvailable()) {
            return;
        }

        if (!AppLovinSdk.getInstance(myApplication).isInitialized()) {
            return;
        }

        // The MaxAppOpenAd is created lazily and then reused. updateUnitId sets it to null so that
        // the next fetch builds one for the new id.
        if (appOpenAd == null) {
            appOpenAd = new MaxAppOpenAd(mUnitId, myApplication);
            appOpenAd.setListener(new AppOpenAdListener(this));
        }
        appOpenAd.loadAd();
    }

    public static AppsFlyerAppOpenAd getInstance() {
        return INSTANCE;
    }

    public AppsFlyerAppOpenAd init(Application application) {
        // addObserver replays ON_START at once if the process has already started. At that moment
        // myApplication is still unset, so that first onStart returns without doing anything.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        myApplication = application;
        return this;
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && appOpenAd.isReady();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        showAdIfAvailable();
    }

    public AppsFlyerAppOpenAd setUnitId(String id) {
        this.mUnitId = id;
        return this;
    }

    public void showAdIfAvailable() {
        if (myApplication == null) {
            return;
        }

        if (!AppLovinSdk.getInstance(myApplication).isInitialized()) {
            return;
        }
        // If an ad is already on screen or none is ready, the method requests a load instead of
        // showing.
        if (isShowingAd || !isAdAvailable()) {
            fetchAd();
            return;
        }

        appOpenAd.showAd();
    }

    public AppsFlyerAppOpenAd updateUnitId(String unitId) {
        if (TextUtils.isEmpty(unitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        if (TextUtils.equals(unitId, this.mUnitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }

        this.mUnitId = unitId;

        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

        // A new unit id only takes effect through this reset, because fetchAd builds an ad only
        // when the field is null. No load starts here.
        this.appOpenAd = null;
        return this;
    }

}
