/*
 * Keeps one shared manager that starts an ad SDK with an app id, then loads and shows a reward ad,
 * an interaction ad and floating icon ads for the host activity. init(Application, appId) must run
 * first: it keeps the application context, starts SDK init with a callback object, and binds user
 * data at once, or after a two-second delay on the main thread when no user id exists yet.
 * init(Activity) records the activity and starts both ad loads, each gated by initialized, a
 * usable position id, no load in flight, an activity, network and no ad on screen. Each callback
 * object is handed this manager, which gives it the package-visible flags and listeners as shared
 * state. Floating icons share one transparent full-screen overlay and one inner slot, and their ad
 * objects are cached per position id.
 */
package ads2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dhcw.sdk.BDAdvanceFloatIconAd;
import com.dhcw.sdk.BDAdvanceInteractionAd;
import com.dhcw.sdk.BDAdvanceInteractionListener;
import com.dhcw.sdk.BDAdvanceRewardAd;
import com.dhcw.sdk.BDAdvanceRewardListener;
import com.dhcw.sdk.manager.BDAdvanceConfig;
import com.dhcw.sdk.manager.BDManager;

import ads.AdDisplay;
import ads.AdEventListener;
import app.report.DeviceIds;
import app.report.EventTracker;
import codec.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class AdManager {
    private static String TAG = "";

    static {
        // The log tag is decoded once, when the class loads, and is then used by every log call.
        TAG = StringDecoder.decode(
                new byte[]{}, "");
    }

    /**
     * Read by isInitialized and checked before any load or float-icon work; nothing here runs
     * while it is false.
     */
    boolean initialized = false;
    boolean rewardReady = false;
    boolean interactionReady = false;
    boolean rewardLoading = false;
    boolean rewardShowing = false;
    AdEventListener callback;
    private Activity currentActivity;
    private Activity mActivity;
    private static AdManager instance;
    Context context;
    /**
     * Full-screen transparent overlay created on the first float-icon call and moved between
     * activities rather than rebuilt.
     */
    private FrameLayout floatContainer = null;
    /**
     * The single inner slot every float icon is drawn into; its size and margins are overwritten
     * on each placement.
     */
    private FrameLayout floatIconLayout = null;
    boolean interactionLoading = false;
    boolean interactionShowing = false;
    private BDAdvanceRewardAd rewardAd;
    /**
     * Created lazily in loadFloatIcon; keyed by position id, so a repeated id reuses its ad
     * object.
     */
    private Map<String, BDAdvanceFloatIconAd> floatIconAds;
    BDAdvanceRewardListener rewardListener;
    BDAdvanceInteractionListener interactionListener;
    private BDAdvanceInteractionAd interactionAd;

    String interactionPosId = "";
    String rewardPosId = "";
    String appId = "";

    AdDisplay listener;

    /**
     * Bound to the main looper, so posted tasks such as the delayed user bind run on the UI
     * thread.
     */
    static final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable userBindTask = new UserBindTask(this);

    private AdManager() {
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isNetworkAvailable(final Context context) {
        try {
            // The service name is decoded at runtime; a null service or a failed cast ends in
            // false, because the exception is caught below.
            final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(
                    new byte[]{}, ""));
            if (cm == null) {
                return false;
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null) {
                return false;
            }
            // An active network must exist and be available before the per-network scan is
            // reached.
            if (!info.isAvailable()) {
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Network[] networks = cm.getAllNetworks();
                for (Network net : networks) {
                    NetworkInfo netInfo = cm.getNetworkInfo(net);
                    // VPN entries are skipped, so a connected VPN alone does not count as
                    // available.
                    if (netInfo != null && netInfo.getType() != ConnectivityManager.TYPE_VPN) {
                        if (netInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                            return true;
                        }
                    }
                }
            } else {
                // Before Lollipop any connected entry is enough, with no VPN filter.
                NetworkInfo[] netInfos = cm.getAllNetworkInfo();
                if (netInfos == null) {
                    return false;
                }
                for (NetworkInfo netInfo : netInfos) {
                    if (netInfo.isConnected()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no connected network is found or any step threw.
        return false;
    }

    static int bindAttempts = 0;

    final void loadInteractionAd() {
        if (!this.initialized) {
            return;
        }
        // An empty id or one equal to the decoded value is treated as not configured and the load
        // is skipped.
        if (TextUtils.isEmpty(this.interactionPosId) || TextUtils.equals(this.interactionPosId, StringDecoder.decode(
                new byte[]{}, ""))) {
            Log.v(TAG, StringDecoder.decode(
                    new byte[]{}, "") + this.interactionPosId);
            return;
        }
        if (interactionLoading) {
            return;
        }
        if (mActivity == null) {
            Log.v(TAG, StringDecoder.decode(
                    new byte[]{}, ""));
            return;
        }
        if (!isNetworkAvailable(mActivity)) {
            Log.v(TAG, StringDecoder.decode(
                    new byte[]{}, ""));
            return;
        }
        if (interactionShowing) {
            return;
        }
        // Set before loadAD so a second call during the load returns at the loading check instead
        // of starting another request.
        interactionLoading = true;
        // A fresh ad object replaces the previous reference on every load, built with the activity
        // from init(Activity).
        interactionAd = new BDAdvanceInteractionAd(mActivity, this.interactionPosId);
        interactionAd.setBdAdvanceInteractionListener(new InteractionAdCallback(this));
        interactionAd.loadAD();
    }


    final void loadRewardAd() {
        if (!this.initialized) {
            return;
        }
        // Same gates as the interaction load, in the same order, but an unusable position id is
        // not logged.
        if (TextUtils.isEmpty(this.rewardPosId) || TextUtils.equals(this.rewardPosId, StringDecoder.decode(
                new byte[]{}, ""))) {
            return;
        }
        if (rewardLoading) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        if (!isNetworkAvailable(mActivity)) {
            Log.v(TAG, StringDecoder.decode(
                    new byte[]{}, ""));
            return;
        }
        if (rewardShowing) {
            return;
        }
        // Marked before loadAD so repeated init(Activity) calls do not stack reward requests.
        rewardLoading = true;
        rewardAd = new BDAdvanceRewardAd(mActivity, this.rewardPosId);
        rewardAd.setBdAdvanceRewardListener(new RewardAdCallback(this));
        rewardAd.loadAD();
    }

    private void initSdk() {
        // Initialization result arrives through SdkInitCallback, which receives this manager.
        BDManager.getStance().init(context, appId, new SdkInitCallback(this));
    }

    public static AdManager getInstance() {
        // Lazily creates the single instance on first call; later calls return the same object.
        if (instance == null) {
            instance = new AdManager();
        }

        return instance;
    }

    final void logAd(final String adtype, final String intent,
                     final String adkey, final String result,
                     final String adname, final double price,
                     final String channel, final String error,
                     final String placement,
                     final String errorMsg) {


        // Arguments are passed to EventTracker unchanged and in the same order.
        EventTracker.logAd(adtype, intent, adkey, result, adname, price, channel, error, placement, errorMsg);
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * posId is only logged; the whole shared overlay is hidden, so every float icon disappears
     * with it.
     */
    public void hideFloatIcon(final String posId) {
        Log.v(TAG, StringDecoder.decode(
                new byte[]{}, "") + posId);
        try {
            if (!this.initialized) {
                return;
            }
            if (floatContainer != null) {
                floatContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isRewardReady() {
        return this.rewardReady;
    }

    public boolean isInteractionReady() {
        return this.interactionReady;
    }

    public void showReward() {
        Log.v(TAG, StringDecoder.decode(
                new byte[]{}, "") + isRewardReady() + StringDecoder.decode(
                new byte[]{}, "") + (interactionAd == null));
        // Showing needs both the ready flag and an ad object; otherwise the call does nothing.
        if (isRewardReady() && rewardAd != null) {
            rewardAd.showAd();
        }
    }

    public boolean isFloatIconShowing(String posId) {
        try {
            // Like hideFloatIcon, the answer reflects the shared overlay, not the given posId.
            if (floatContainer != null && floatContainer.getVisibility() == View.VISIBLE) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public AdManager setRewardPosId(String posId) {
        // Empty ids and ids equal to the decoded value are ignored, keeping the previous id;
        // returns this so setters can be chained.
        if (!TextUtils.isEmpty(posId) && !TextUtils.equals(StringDecoder.decode(
                new byte[]{}, ""), posId)) {
            this.rewardPosId = posId;
        }
        return this;
    }

    public AdManager setInteractionPosId(String posId) {
        if (!TextUtils.isEmpty(posId) && !TextUtils.equals(StringDecoder.decode(
                new byte[]{}, ""), posId)) {
            this.interactionPosId = posId;
        }
        return this;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void init(Activity activity) {
        if (activity != null) {
            Log.d(TAG, StringDecoder.decode(
                    new byte[]{}, "") + activity.getClass().getSimpleName());
        }
        // Both activity fields take the new activity; a null activity is stored too, and the loads
        // then stop at their activity check.
        mActivity = activity;
        currentActivity = activity;

        if (!interactionLoading) {
            loadInteractionAd();
        }

        if (!rewardLoading) {
            loadRewardAd();
        }
    }

    public void setBdAdvanceRewardListener(BDAdvanceRewardListener listener) {
        this.rewardListener = listener;
    }

    public void showInteraction(Activity activity) {
        try {
            Log.v(TAG, StringDecoder.decode(
                    new byte[]{71, 10, 86, 18, 47, 12, 64, 7, 75, 22, 18, 11, 64, 11, 88, 9, 39, 6, 20, 66, 88, 1, 52, 7, 85, 6, 64, 95}, "") + isInteractionReady() + StringDecoder.decode(
                    new byte[]{}, "") + (interactionAd == null));
            // Shown only when ready and loaded; any exception from the SDK is caught and printed.
            if (isInteractionReady() && interactionAd != null) {
                interactionAd.showAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void placeFloatIcon(final Activity activity,
                                final String posid,
                                final int wpx,
                                final int hpx,
                                final int marginleft,
                                final int margintop,
                                final boolean clickMode) {
        // The overlay is built with the context of mActivity but attached to the given activity's
        // content area.
        if (floatContainer == null) {
            floatContainer = new FrameLayout(mActivity);
            floatContainer.setBackgroundColor(Color.TRANSPARENT);
            ViewGroup.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            activity.addContentView(floatContainer, containerParams);
        }

        // First call creates the slot with the requested size; later calls resize it, e.g. a
        // 120x120 icon at left 40, top 200 followed by an 80x80 call at 0, 0 moves and shrinks the
        // same slot.
        if (floatIconLayout == null) {
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(wpx, hpx);
            iconParams.topMargin = margintop;
            iconParams.leftMargin = marginleft;
            floatIconLayout = new FrameLayout(mActivity);
            floatContainer.addView(floatIconLayout, iconParams);
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) floatIconLayout.getLayoutParams();
            layoutParams.width = wpx;
            layoutParams.height = hpx;
            layoutParams.topMargin = margintop;
            layoutParams.leftMargin = marginleft;
            floatIconLayout.setLayoutParams(layoutParams);
        }
        // Undoes a previous hideFloatIcon, so showing again makes the overlay visible.
        if (floatContainer.getVisibility() != View.VISIBLE) {
            floatContainer.setVisibility(View.VISIBLE);
        }

        // Move the container over to the new activity when it changed
        if (floatContainer.getParent() != null) {
            // addContentView attaches to the content frame, so a different parent means the
            // overlay still sits in an earlier activity; it is detached and re-added full size
            // here.
            if (floatContainer.getParent() != activity.findViewById(android.R.id.content)) {
                ViewGroup parent = (ViewGroup) floatContainer.getParent();
                parent.removeView(floatContainer);
                ViewGroup.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                activity.addContentView(floatContainer, containerParams);
            }
        }
        // Runs after placement so the ad renders into the slot at its new size and position.
        loadFloatIcon(activity, posid, floatIconLayout, wpx, hpx, marginleft, margintop, clickMode);

        // Records the activity now hosting the overlay for getCurrentActivity.
        currentActivity = activity;
    }

    public void showFloatIcon(final Activity activity,
                              final String posid,
                              final int wpx,
                              final int hpx,
                              final int marginleft,
                              final int margintop,
                              final boolean clickMode) {
        // Requires init(Activity) to have run; then initialization is checked, and any layout or
        // SDK exception is caught and printed.
        if (mActivity == null) {
            return;
        }
        Log.v(TAG, StringDecoder.decode(
                new byte[]{}, "") + posid +
                " " + wpx +
                " " + hpx +
                " " + marginleft +
                " " + margintop);
        try {
            if (!this.initialized) {
                return;
            }

            placeFloatIcon(activity, posid, wpx, hpx, marginleft, margintop, clickMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallback(AdEventListener callback) {
        this.callback = callback;
    }

    public void init(Application application, String appId) {
        // An unusable app id ends init with only a log line; no context or SDK state is set.
        if (TextUtils.isEmpty(appId) || TextUtils.equals(appId, StringDecoder.decode(
                new byte[]{}, ""))) {
            Log.v(TAG, StringDecoder.decode(
                    new byte[]{}, ""));
            return;
        }
        // Returns early only when the SDK reports init and the local flag is also set; otherwise
        // init runs again.
        if (BDManager.getStance().issInit() && initialized) {
            return;
        }
        context = application.getApplicationContext();
        this.appId = appId;
        // The user id is read before SDK init; an empty id defers binding to userBindTask.
        final String uid = DeviceIds.getUid();
        BDAdvanceConfig.getInstance().setDebug(false);
        initSdk();
        if (TextUtils.isEmpty(uid)) {
            // No user id yet: bind the user data later
            handler.postDelayed(userBindTask, 2000);
        } else {
            // Binds with a decoded prefix joined to the user id.
            BDManager.getStance().bindUserData(context, appId, StringDecoder.decode(
                    new byte[]{}, "") + uid);
        }
    }

    public void setInteractionListener(BDAdvanceInteractionListener listener) {
        this.interactionListener = listener;
    }

    private void loadFloatIcon(final Activity activity,
                               final String posid,
                               final FrameLayout viewGroup,
                               final int wpx,
                               final int hpx,
                               final int marginleft,
                               final int margintop,
                               final boolean clickMode) {
        // A new map is made on first use; later calls reuse it.
        if (floatIconAds == null) {
            floatIconAds = new HashMap<>();
        }
        BDAdvanceFloatIconAd ad;
        // A cached ad gets a fresh listener carrying this call's size, position and click mode,
        // then reloads into the view group it was built with.
        if (floatIconAds.containsKey(posid)) {
            ad = floatIconAds.get(posid);
            if (ad != null) {
                ad.setBdAdvanceFloatIconListener(new FloatIconCallback(this, posid, clickMode, activity, posid, wpx, hpx, marginleft, margintop));
                ad.loadAd();
            }
        } else {
            // New ads are built with mActivity and the shared slot and cached after the load
            // starts, so a later call with the same posid takes the reuse branch.
            ad = new BDAdvanceFloatIconAd(mActivity, viewGroup, posid);
            ad.setBdAdvanceFloatIconListener(new FloatIconCallback(this, posid, clickMode, activity, posid, wpx, hpx, marginleft, margintop));
            ad.loadAd();
            floatIconAds.put(posid, ad);
        }
    }

    public void setListener(AdDisplay listener) {
        this.listener = listener;
    }
}
