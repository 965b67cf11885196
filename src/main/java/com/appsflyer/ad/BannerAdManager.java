/*
 * Singleton that keeps one shared BannerAd and attaches its view at the bottom of an activity.
 * init stores the activity and optional container, starts the first load and sizes the banner from
 * the screen width. showInActivity later adds the view to the container or the activity content
 * and starts auto-refresh. reload recycles the current banner and loads a new one. It runs when a
 * load has failed, or through a posted BannerRefreshTask after the unit id changes.
 * BannerAdListener sets loadFailed and reads listener.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import ads3.BannerAd;
import codec.StringDecoder;

public class BannerAdManager {

    private static String TAG = "";
    /**
     * loadAd creates a banner only while this is null, so reload must clear it first.
     */
    private static BannerAd adView;
    private Activity activity = null;
    private ViewGroup container = null;
    private Activity currentActivity = null;

    /**
     * Package-private so that BannerAdListener can forward events to it. It may be null.
     */
    AdEventListener listener = null;

    private int width;
    private int height;

    private static final BannerAdManager instance;

    private String unitId = "";

    /**
     * Set by BannerAdListener when a load fails and cleared once loadAd passes its checks. While
     * it is true, showInActivity reloads instead of showing.
     */
    boolean loadFailed = false;

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
        instance = new BannerAdManager();
    }

    private BannerAdManager() {
    }

    public static BannerAdManager getInstance() {
        return instance;
    }

    private boolean isAvailable() {
        if (activity == null)
            return false;
        return true;
    }

    private void loadAd() {
        if (TextUtils.isEmpty(unitId)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (TextUtils.equals(unitId, StringDecoder.decode(new byte[]{}, ""))){
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (activity == null || activity.isFinishing()) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        loadFailed = false;
        // An existing banner is kept. Only reload, which recycles it and sets it to null first,
        // forces a fresh one.
        if (adView != null) {
            return;
        }
        adView = new BannerAd(unitId, activity);
        adView.setListener(new BannerAdListener(this));
        adView.loadAd();
    }

    public void reload() {
        if (adView != null) {
            // Recycling comes before loadAd because loadAd returns early while adView is set.
            adView.recycle();
            adView = null;
        }
        if (isAvailable()) {
            loadAd();
        }
    }

    public BannerAdManager setUnitId(String id) {
        unitId = id;
        return this;
    }

    public BannerAdManager updateUnitId(String unitId) {
        if (TextUtils.isEmpty(unitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        if (TextUtils.equals(unitId, this.unitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }

        this.unitId = unitId;
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // The reload is posted to the handler rather than run inline, so the banner swap happens
        // when the handler processes the task.
        AppContextHelper.getHandler().post(new BannerRefreshTask(this));
        return this;
    }

    public void showInActivity(Activity activity, int gravityY) {
        // After a failed load this call only reloads and shows nothing. The caller must call again
        // once the new banner has loaded.
        if (loadFailed) {
            reload();
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (adView == null) {
            return;
        }
        if (!isAvailable()) {
            return;
        }

        // An attached view stays where it is for the same activity. For a different activity it is
        // first removed from its old parent, since a view can have only one parent.
        if (adView.getView().getParent() != null) {
            if (currentActivity.hashCode() != activity.hashCode()) {
                View bannerView = adView.getView();
                ((ViewGroup) adView.getView().getParent()).removeView(bannerView);
            } else {
                return;
            }
        }

        // A FrameLayout container gets bottom gravity and a RelativeLayout container aligns the
        // banner to the parent bottom. Any other container type falls back to the content view of
        // the init activity, with the banner centred at the bottom.
        ViewGroup content = container;
        if (content != null) {
            if (content instanceof FrameLayout) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM);
                container.addView(adView.getView(), layoutParams);
            } else if (content instanceof RelativeLayout) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                container.addView(adView.getView(), layoutParams);
            } else {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                layoutParams.bottomMargin = 0;
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                // This branch uses the activity given to init, not the one passed to this method.
                this.activity.addContentView(adView.getView(), layoutParams);
            }
        } else {
            // With no container, the view goes into the passed activity's content, centred at the
            // bottom.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.bottomMargin = 0;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            activity.addContentView(adView.getView(), layoutParams);
        }
        currentActivity = activity;

        // Auto-refresh starts only after the view is attached.
        adView.startAutoRefresh();
    }

    public void init(Activity activity, ViewGroup viewGroup) {

        this.container = viewGroup;
        this.activity = activity;
        currentActivity = activity;

        // loadAd runs before width and height are set. The sizes are read only later, by
        // showInActivity.
        loadAd();

        // Example: a screen 1080 pixels wide gives a banner 1080 by 168, since 1080 / 6.4 = 168.75
        // and the int cast drops the fraction.
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        width = w;
        // Banner height follows the screen width at a 6.4:1 ratio.
        height = (int) (w / 6.4f);
    }

    public BannerAdManager setListener(AdEventListener listener) {
        this.listener = listener;
        return this;
    }
}
