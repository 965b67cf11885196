/*
 * Keeps one app open ad for a configured unit: it loads the ad with the Google Mobile Ads SDK and
 * shows it over the current activity when the whole process comes back to the foreground. The
 * constructor registers the object twice. Per-activity callbacks track which activity is on
 * screen, and a process lifecycle observer calls showAdIfAvailable on start. AppOpenLoadCallback
 * stores a loaded ad in appOpenAd, and AppOpenFullScreenCallback drives the static isShowingAd
 * flag and fetches the next ad after a dismissal. recycle undoes both registrations.
 */
package com.appsflyer.ad.ctrl.admob;

import app.report.EventTracker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import codec.StringDecoder;

/**
 * Loads and shows an AdMob app open ad for a single ad unit.
 */
public class AdmobAppOpenAd implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Package-visible so the callbacks can log it; while it is empty, fetchAd does nothing.
     */
    String AD_UNIT_ID = "";

    /**
     * Non-null means an unused loaded ad; AppOpenLoadCallback sets it and
     * AppOpenFullScreenCallback clears it on dismissal.
     */
    AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final Application myApplication;
    /**
     * Static, so one ad showing blocks showAdIfAvailable on every instance until that ad is
     * dismissed.
     */
    static boolean isShowingAd = false;

    /**
     * Last started or resumed activity; show needs it as the host for the ad.
     */
    private Activity currentActivity;



    /**
     * Creates and returns ad request.
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    public AdmobAppOpenAd(Application application,String unitId) {
        this.AD_UNIT_ID = unitId;
        this.myApplication = application;
        // Both registrations stay in place until recycle removes them.
        this.myApplication.registerActivityLifecycleCallbacks(this);
        // Observe lifecycle of the app
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Package-private so the full-screen callback can report show and click events through this
     * instance.
     */
    final void logAd(String action, String adType, String unitId, String network, String placement, double revenue, String currency, String precision, String format, String placementId) {
        EventTracker.logAd(action, adType, unitId, network, placement, revenue, currency, precision, format, placementId);
    }

    /**
     * Load an ad.
     */
    public void fetchAd() {
        if (myApplication == null) {
            return;
        }

        // An empty unit id, or one equal to a fixed value from StringDecoder, stops the load.
        if (TextUtils.isEmpty(AD_UNIT_ID) || TextUtils.equals(AD_UNIT_ID, StringDecoder.decode(new byte[]{}, ""))) {
            return;
        }

        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return;
        }



        // A fresh callback is built for each load, and on success it writes the new ad into
        // appOpenAd.
        loadCallback =
                new AppOpenLoadCallback(this);
        AdRequest request = getAdRequest();
        // The load runs asynchronously and asks for a portrait ad; nothing is stored until
        // loadCallback fires.
        AppOpenAd.load(
                myApplication, AD_UNIT_ID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Check if ad is available.
     */
    public boolean isAdAvailable() {
        // Both parts are needed. If an ad is loaded but the last tracked activity was destroyed,
        // this returns false, so nothing is shown and fetchAd loads again.
        return appOpenAd != null && currentActivity != null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compared by identity, so destroying an older activity does not clear a newer one already
        // tracked.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }


    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Runs on the process ON_START, which fires when the first activity starts after the app
        // was in the background.
        this.showAdIfAvailable();
        Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Carries no lifecycle annotation, so the adapter never dispatches to it; it only logs.
     */
    public void onAppForegrounded() {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Clearing the unit id makes any later fetchAd on this instance return at once; a held
     * appOpenAd is left as is.
     */
    public void recycle() {
        AD_UNIT_ID = "";
        if (myApplication != null) {
            myApplication.unregisterActivityLifecycleCallbacks(this);
            try {
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // Any exception while setting up or showing the ad is swallowed, which leaves appOpenAd
        // and isShowingAd unchanged.
        try {
            if (!isShowingAd && isAdAvailable()) {
                Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
                AppOpenFullScreenCallback fullScreenContentCallback =
                        new AppOpenFullScreenCallback(this);

                // The callback must be set before show so that the show and dismiss events update
                // this instance.
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(currentActivity);

            } else {
                Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
                // This also runs while an ad is showing, but fetchAd returns early then because
                // appOpenAd is still set.
                fetchAd();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Affects only later loads; an ad already loaded under the old id is kept and can still be
     * shown.
     */
    public void updateUnitId(String unitId) {
        if (TextUtils.isEmpty(unitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (TextUtils.equals(unitId, this.AD_UNIT_ID)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        this.AD_UNIT_ID = unitId;
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
    }
}
