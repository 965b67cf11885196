/*
 * Manages one shared rewarded video ad through RXSDK. init records the context and debug flag,
 * validates the app ID, stores the unit ID and starts the SDK; its init listener then sets
 * sdkReady and posts the first load. loadAd runs only when the SDK is ready, a unit ID is set and
 * the manager is idle, not showing and online, and a delayed task clears loading after a timeout.
 * checkReadyOrLoad reports readiness or starts a load, and showAd displays a ready ad.
 */
package app.reward;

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

import com.rad.RXSDK;
import com.rad.out.reward.RXRewardVideoAd;

import codec.StringDecoder;

public class RewardVideoManager {
    private static String TAG = "";

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    private boolean debugEnabled = false;
    /**
     * Set while a load request is in flight; cleared by ResetLoadingTask after the timeout or by
     * cancelLoading.
     */
    boolean loading = false;
    private Context mContext;
    /**
     * Bound to the main looper, so posted tasks such as the loading reset run on the UI thread.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());
    RewardAdListener listener;
    RXRewardVideoAd rewardAd;
    private Runnable resetLoadingTask = new ResetLoadingTask(this);
    boolean sdkReady = false;
    boolean showing = false;
    private String unitId = null;

    private boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Returns true only when an active, available network exists and, on API 21 and above, some
     * non-VPN network is CONNECTED; any exception yields false.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
            if (cm == null) {
                return false;
            }
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo == null) {
                return false;
            }
            if (!networkInfo.isAvailable()) {
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// API 版本
                for (Network network : cm.getAllNetworks()) {
                    NetworkInfo info = cm.getNetworkInfo(network);
                    if (info != null && info.getType() != ConnectivityManager.TYPE_VPN
                            && info.getState().equals(NetworkInfo.State.CONNECTED)) {
                        return true;
                    }
                }
            } else {
                NetworkInfo[] netInfos = cm.getAllNetworkInfo();
                if (netInfos != null) {
                    for (NetworkInfo netInfo : netInfos) {
                        if (netInfo.isConnected()) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static RewardVideoManager instance = null;

    private RewardVideoManager() {

    }

    public static RewardVideoManager getInstance() {
        if (instance == null) {
            instance = new RewardVideoManager();
        }
        return instance;
    }

    public void init(Application application, String appID, String unitId) {
        this.mContext = application;
        debugEnabled = isDebuggable(application);
        // Returns before storing the unit ID or starting the SDK, so sdkReady stays false and
        // loadAd returns early.
        if (TextUtils.isEmpty(appID)
                || TextUtils.equals(appID, StringDecoder.decode(new byte[]{}, ""))) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        setUnitId(unitId);
        RXSDK.INSTANCE.init(appID, new SdkInitListener(this));
    }

    private boolean isAdReady() {
        return rewardAd != null
                && rewardAd.isReady();
    }

    /**
     * Each guard returns silently, so a call made while loading, showing or offline is dropped
     * rather than queued.
     */
    final void loadAd() {
        if (!sdkReady) {
            return;
        }
        if (TextUtils.isEmpty(unitId)
                || TextUtils.equals(unitId, StringDecoder.decode(new byte[]{}, ""))) {
            return;
        }
        if (loading) {
            return;
        }
        if (!isNetworkAvailable(mContext)) {
            return;
        }
        if (showing) {
            return;
        }
        loading = true;

        RXSDK.INSTANCE.createRXSdkAd().loadRewardVideo(unitId, new RewardVideoLoadListener(this));
        //防止未回调卡住的特殊情况
        mHandler.postDelayed(resetLoadingTask, 8000);
        logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Clears loading and removes the pending reset so it cannot fire later and clear the flag of a
     * subsequent load.
     */
    final void cancelLoading() {
        try {
            loading = false;
            mHandler.removeCallbacks(resetLoadingTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only if a loaded ad reports ready; otherwise it starts a load, subject to
     * loadAd's guards, and returns false.
     */
    public boolean checkReadyOrLoad() {
        if (isAdReady()) {
            return true;
        }
        loadAd();
        return false;
    }

    private void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    /**
     * Does nothing when no ready ad exists; it does not trigger a load.
     */
    public void showAd() {
        if (isAdReady()) {
            rewardAd.show();
        }
    }

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    /**
     * Logs only when the host application was built debuggable, as detected in init.
     */
    final void logDebug(String tag, String msg) {
        if (debugEnabled)
            Log.v(tag, msg);
    }

    /**
     * Forwards the ad event data unchanged to EventTracker.
     */
    final void logAd(String eventName, String jsonParam, String ad_unitid, String adType, String errormessage, double cpm, String currency, String precision, String busl, String adunitid) {
        EventTracker.logAd(eventName, jsonParam, ad_unitid, adType, errormessage, cpm, currency, precision, busl, adunitid);
    }
};
