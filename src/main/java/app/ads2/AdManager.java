/*
 * Wraps the Bigo Ads SDK for one rewarded-video slot and one interstitial slot behind a lazily
 * created single instance. init stores the slot ids and starts SDK initialization; SdkInitListener
 * then sets sdkInitialized and starts the first load of each kind. The loaded ads and the loading
 * and showing flags are package-private fields that the load callbacks and interaction listeners
 * write directly. Each load also schedules an 8-second reset on the main thread so a request that
 * never calls back cannot block later loads. Callers poll isRewardReady or isInterstitialReady,
 * which start a fresh load when no ad is held, and then call the matching show method.
 */
package app.ads2;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.report.EventTracker;
import codec.StringDecoder;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdConfig;
import sg.bigo.ads.api.InterstitialAd;
import sg.bigo.ads.api.InterstitialAdLoader;
import sg.bigo.ads.api.InterstitialAdRequest;
import sg.bigo.ads.api.RewardVideoAd;
import sg.bigo.ads.api.RewardVideoAdLoader;
import sg.bigo.ads.api.RewardVideoAdRequest;

public class AdManager {
    /**
     * Log tag shared by every class in this package.
     */
    static String TAG = StringDecoder.decode(new byte[0], "");
    private static AdManager sInstance = null;
    private boolean debugMode;
    private Context mContext;
    /**
     * Scheduled 8000 ms after each reward load; it clears rewardLoading unless a load callback
     * cancels it first.
     */
    private Runnable rewardTimeoutTask;

    /**
     * A single listener receives both reward and interstitial events; while it is null, events are
     * only logged.
     */
    RewardAdListener listener;
    RewardVideoAd rewardAd;
    /**
     * Bound to the main looper, so both reset tasks run on the UI thread.
     */
    private final Handler mHandler;
    boolean sdkInitialized = false;
    /**
     * True from a reward request until a load callback, cancelRewardTimeout or the reset task
     * clears it; while true, loadRewardAd returns at once, so only one request is in flight.
     */
    boolean rewardLoading = false;
    /**
     * True from impression until close or error; no new reward load starts while an ad is on
     * screen.
     */
    boolean rewardAdShowing = false;
    String rewardSlotId = null;

    InterstitialAd interstitialAd;
    String interstitialSlotId = null;
    private Runnable interstitialTimeoutTask;
    boolean interstitialLoading = false;
    boolean interstitialAdShowing = false;

    private AdManager() {
        this.debugMode = false;
        this.rewardTimeoutTask = new RewardLoadResetTask(this);
        this.mHandler = new Handler(Looper.getMainLooper());
        this.interstitialTimeoutTask = new InterstitialLoadResetTask(this);
    }

    private void setInterstitialSlotId(String str) {
        this.interstitialSlotId = str;
    }

    /**
     * Returns false on any exception, a null service, or an active network that is missing or
     * unavailable; otherwise it needs one connected network as defined by the branches below.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean hasNetwork(Context context) {
        boolean connected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[0], ""));
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                return false;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Below API 21, any connected entry in the legacy list counts, with no check on
                // its type.
                NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
                if (allNetworkInfo == null) {
                    return false;
                }
                int i = 0;
                while (true) {
                    if (i >= allNetworkInfo.length) {
                        break;
                    } else if (allNetworkInfo[i].isConnected()) {
                        connected = true;
                        break;
                    } else {
                        i++;
                    }
                }
            } else {
                // On API 21 and up, a network counts only if it is not a VPN and is in state
                // CONNECTED, so a device whose only connection is a VPN gets false.
                for (Network network : connectivityManager.getAllNetworks()) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    if (networkInfo != null && networkInfo.getType() != ConnectivityManager.TYPE_VPN && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                        return true;
                    }
                }
                return false;
            }
            return connected;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    final void loadRewardAd() {
        // Returns without any callback unless the SDK is initialized, the slot id is non-empty and
        // differs from the decoded string, no request is pending, a network is present and no ad
        // is showing.
        if (!sdkInitialized || TextUtils.isEmpty(rewardSlotId) || TextUtils.equals(rewardSlotId, StringDecoder.decode(new byte[0], "")) || rewardLoading || !hasNetwork(mContext) || rewardAdShowing) return;
        rewardLoading = true;
        RewardVideoAdRequest request = new RewardVideoAdRequest.Builder().withSlotId(rewardSlotId).build();
        new RewardVideoAdLoader.Builder().withAdLoadListener(new RewardLoadCallback(this)).build().loadAd(request);
        // Example: the load starts at t=0, and if neither load callback arrives by t=8 s the reset
        // clears rewardLoading, so the next isRewardReady call can send a new request.
        mHandler.postDelayed(rewardTimeoutTask, 8000);
    }

    /**
     * Called from the load callbacks and interaction listeners; it clears the flag and drops the
     * pending reset so the next loadRewardAd passes its rewardLoading check.
     */
    final void cancelRewardTimeout() {
        try {
            rewardLoading = false;
            mHandler.removeCallbacks(rewardTimeoutTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void cancelInterstitialTimeout() {
        try {
            interstitialLoading = false;
            mHandler.removeCallbacks(interstitialTimeoutTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static AdManager getInstance() {
        if (sInstance == null) {
            sInstance = new AdManager();
        }
        return sInstance;
    }

    final void loadInterstitialAd() {
        // Uses the same guard as loadRewardAd, applied to the interstitial slot, flags and reset
        // task.
        if (!sdkInitialized || TextUtils.isEmpty(interstitialSlotId) || TextUtils.equals(interstitialSlotId, StringDecoder.decode(new byte[0], "")) || interstitialLoading || !hasNetwork(mContext) || interstitialAdShowing) return;
        interstitialLoading = true;
        InterstitialAdRequest request = new InterstitialAdRequest.Builder().withSlotId(interstitialSlotId).build();
        new InterstitialAdLoader.Builder().withAdLoadListener(new InterstitialLoadCallback(this)).build().loadAd(request);
        mHandler.postDelayed(interstitialTimeoutTask, 8000);
    }

    final void logDebug(String tag, String message) {
        if (debugMode) {
            Log.v(tag, message);
        }
    }

    /**
     * Passes every argument unchanged to EventTracker.logAd.
     */
    final void logAd(String eventType, String action, String slotId, String adType, String networkId, double value, String adUnit, String impressionId, String extra, String placement) {
        EventTracker.logAd(eventType, action, slotId, adType, networkId, value, adUnit, impressionId, extra, placement);
    }

    private void setRewardSlotId(String str) {
        rewardSlotId = str;
    }

    /**
     * Does nothing when no ad is loaded. It does not clear rewardAd; the interaction listener does
     * that on close or error.
     */
    public void showRewardAd() {
        if (rewardAd != null) {
            rewardAd.show();
        }
    }

    /**
     * Also starts loading as a side effect: the first call with no ad returns false and sends a
     * request, and calls within the next 8 s are blocked by rewardLoading until the ad arrives.
     */
    public boolean isRewardReady() {
        if (rewardAd != null) {
            return true;
        }
        loadRewardAd();
        return false;
    }

    public boolean isInterstitialReady() {
        if (interstitialAd != null) {
            return true;
        }
        loadInterstitialAd();
        return false;
    }

    public void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    /**
     * mContext is stored even when appId is rejected; sdkInitialized then stays false, so every
     * later load returns early.
     */
    public void init(Application context, String appId, String rewardSlotId, String interstitialSlotId) {
        mContext = context;
        if (!TextUtils.isEmpty(appId) && !TextUtils.equals(appId, StringDecoder.decode(new byte[0], ""))) {
            debugMode = isDebuggable(context);
            setRewardSlotId(rewardSlotId);
            setInterstitialSlotId(interstitialSlotId);
            AdConfig.Builder builder = new AdConfig.Builder();
            builder.setAppId(appId).setDebug(isDebuggable(mContext));
            // Initialization is asynchronous; loading begins in SdkInitListener.onInitialized, not
            // here.
            BigoAdSdk.initialize(mContext, builder.build(), new SdkInitListener(this));
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[0], ""));
        }
    }

    public void setRewardListener(RewardAdListener rewardAdListener) {
        listener = rewardAdListener;
    }
}
