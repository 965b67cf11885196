/*
 * Drives the AdFly SDK for one rewarded video and for interactive icon views laid over an
 * activity. init(Application, ...) must run first: it builds the video ad, attaches its listener
 * and starts SDK initialization, and loads and icons do nothing until sdkInitialized is set.
 * init(Activity) supplies the activity the overlay is built with. The handler objects receive this
 * manager, and the isLoading and isShowing flags gate when a new video load may start.
 */
package rewardedads;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adfly.sdk.core.AdFlySdk;
import com.adfly.sdk.interactive.InteractiveAdView;
import com.adfly.sdk.rewardedvideo.RewardedVideoAd;

import java.util.HashMap;
import java.util.Map;

import ads.AdDisplay;
import ads.AdEventListener;
import app.report.EventTracker;
import codec.StringDecoder;

/**
 * AdFly: the rewarded video and the interactive icons placed over the activity.
 */
public class RewardedAdManager {
    static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Created on the first getInstance call.
     */
    private static RewardedAdManager instance;

    final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Together with sdkInitialized these gate loadRewardedAd: a load starts only when none is
     * pending and no video is on screen.
     */
    boolean isLoading = false;
    boolean isShowing = false;
    boolean sdkInitialized = false;
    private boolean debug = false;
    AdEventListener interactiveListener;
    AdDisplay interactiveReporter;
    RewardedAdListener rewardedAdListener;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Posted after each load so a load that never answers stops counting as pending.
     */
    private final Runnable resetTask = new ResetLoadingTask(this);
    private Activity mActivity;
    /**
     * mActivity comes from init(Activity) and builds the overlay; currentActivity follows
     * whichever activity showAd used last.
     */
    private Activity currentActivity;
    private FrameLayout container;
    /**
     * Icon views keyed by placement id; an entry means the icon is attached or loading, which
     * isAdShowing reports.
     */
    private final Map<String, View> iconViews = new HashMap<>();

    private RewardedAdManager() {
    }

    public static RewardedAdManager getInstance() {
        if (instance == null) {
            instance = new RewardedAdManager();
        }
        return instance;
    }

    public void init(Application application, String appKey, String unitId) {
        // A blank or matching app key skips all setup: rewardedVideoAd stays null and the SDK is
        // never initialized, so every load and show call returns early.
        if (TextUtils.isEmpty(appKey) || TextUtils.equals(appKey, StringDecoder.decode(new byte[]{}, ""))) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // The app's debuggable flag decides whether logDebug writes anything.
        debug = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        rewardedVideoAd = new RewardedVideoAd(unitId);
        rewardedVideoAd.setRewardedVideoListener(new RewardedVideoEventHandler(this));
        AdFlySdk.initialize(application, appKey, new SdkInitCallback(this));
    }

    public void init(Activity activity) {
        mActivity = activity;
        currentActivity = activity;
    }

    final void loadRewardedAd() {
        // Any failed condition makes the call a no-op, so repeated calls never stack loads.
        if (!sdkInitialized || rewardedVideoAd == null || isLoading || isShowing) {
            return;
        }
        isLoading = true;
        rewardedVideoAd.loadAd();
        // a load that never answers must not block the next one
        mHandler.postDelayed(resetTask, 8000);
    }

    /**
     * Clears the pending flag and removes any posted timeout so it cannot clear a later load.
     */
    final void resetLoadingState() {
        isLoading = false;
        mHandler.removeCallbacks(resetTask);
    }

    /**
     * A not-ready answer also starts a load when the gate allows, so polling this method keeps a
     * video coming.
     */
    public boolean isRewardedVideoReady() {
        if (rewardedVideoAd != null && rewardedVideoAd.isReady()) {
            return true;
        }
        loadRewardedAd();
        return false;
    }

    public void showRewardedVideo() {
        // When no video is ready nothing is shown and no load is started here.
        if (rewardedVideoAd != null && rewardedVideoAd.isReady()) {
            rewardedVideoAd.show();
        }
    }

    public void setRewardedAdListener(RewardedAdListener listener) {
        rewardedAdListener = listener;
    }

    public void setAdListener(AdEventListener listener) {
        interactiveListener = listener;
    }

    public void setPositionListener(AdDisplay listener) {
        interactiveReporter = listener;
    }

    public boolean isReady() {
        return sdkInitialized;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public boolean isAdShowing(String placementId) {
        return iconViews.containsKey(placementId);
    }

    public void hideAd(String placementId) {
        // The entry is removed first, so isAdShowing turns false even if the view was already
        // detached.
        View view = iconViews.remove(placementId);
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void showAd(Activity activity, String placementId, int width, int height, int left, int top, boolean large, boolean interactive) {
        // Icons need both the initialized SDK and the activity from init(Activity).
        if (!sdkInitialized || mActivity == null) {
            return;
        }
        if (container == null) {
            // Built once from mActivity and moved to whichever activity shows an icon.
            container = new FrameLayout(mActivity);
            container.setBackgroundColor(Color.TRANSPARENT);
        }
        // the overlay follows the activity the icon is shown on
        if (container.getParent() != activity.findViewById(android.R.id.content)) {
            if (container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            activity.addContentView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        currentActivity = activity;
        // Any earlier icon for this placement is removed, so each placement has at most one view.
        hideAd(placementId);
        InteractiveAdView view = new InteractiveAdView(activity, placementId);
        // Size and margins are pixels, measured from the top-left of the full-screen overlay.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = left;
        params.topMargin = top;
        container.addView(view, params);
        iconViews.put(placementId, view);
        view.setAdListener(new InteractiveAdEventHandler(this, interactive, activity, placementId, width, height, left, top));
        view.loadAd();
    }

    final void logDebug(String tag, String message) {
        if (debug) {
            Log.v(tag, message);
        }
    }

    final void logAd(String action, String network, String position, String adtype, String unit, double ecpm,
            String currency, String precision, String ads, String placement) {
        // Passed unchanged to EventTracker.
        EventTracker.logAd(action, network, position, adtype, unit, ecpm, currency, precision, ads, placement);
    }
}
