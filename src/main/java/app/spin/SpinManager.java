/*
 * Process-wide singleton wrapping the OkSpin SDK: it initialises it, loads icon views and lays
 * them over an activity, opens interactive and GSpace pages, and settles GSpace reward orders.
 * Callers call init(Application, key) and init(Activity), then wait for the SDK's init success,
 * which SpinListenerAdapter records in initialized; loadIcon and showIcon do nothing before that.
 * Placements are split between a main and a fallback listener through fallbackPlacements, and the
 * order list filled by GSpaceRewardCallback is read back by consumeGSpaceOrder. None of the state
 * is synchronised.
 */
package app.spin;

import ads.AdEventListener;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.spin.ok.gp.OkSpin;
import com.spin.ok.gp.model.GSpaceReward;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.report.EventTracker;
import codec.StringDecoder;

public class SpinManager {

    private static SpinManager instance = null;
    /**
     * Single full-screen transparent overlay created on the first showIcon; icon views are added
     * to it rather than to the activity directly.
     */
    private FrameLayout iconContainer = null;
    /**
     * Placements whose events go to the fallback listener; setPlacement and addFallbackPlacements
     * add to it and nothing removes entries.
     */
    private Set<String> fallbackPlacements = new HashSet<>();
    /**
     * Placement used by isCurrentInteractiveReady and openCurrentInteractive; only setPlacement
     * changes it.
     */
    private String placementId = "";
    /**
     * Becomes true once a non-empty user id has reached the SDK, which stops bindUserId from
     * trying again.
     */
    private boolean userIdSet = false;
    /**
     * Keeps the SDK-created view per placement so later showIcon calls move it instead of
     * requesting a new one.
     */
    private Map<String, View> iconViews = new HashMap<>();
    private boolean debug = false;
    boolean initialized = false;
    /**
     * Orders from the latest GSpace reward query; each query replaces the list.
     */
    List<GSpaceReward.GSpaceOrder> gspaceOrders = null;
    SpinEventListener listener = null;
    AdEventListener adListener = null;
    SpinEventListener fallbackListener = null;
    /**
     * Copied from the adMode argument of the latest showIcon call and read by SpinListenerAdapter.
     */
    boolean adMode;
    static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Host activity from init(Activity); showIcon does nothing while it is null and builds the
     * overlay with it.
     */
    private Activity mActivity = null;
    private Activity currentActivity = null;

    private SpinManager() {
    }

    /**
     * 检测App是否为Debug模式
     *
     * @return 当前App是否处于Debug打包状态
     */
    private boolean isDebuggable(Context context) {
        // Checks the debuggable bit in the app's flags, set for debug builds; the result switches
        // logDebug output on or off.
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    final void logDebug(String tag, String message) {
        if (debug) {
            Log.v(tag, message);
        }
    }

    /**
     * Converts dp to pixels with rounding: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, cast to
     * 28.
     */
    private int dip2px(Context context, float dipValue) {
        // 获取当前手机的像素密度（1个dp对应几个px）
        float scale = context.getResources().getDisplayMetrics().density;
        // 四舍五入取整
        return (int) (dipValue * scale + 0.5f);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager)
                    context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
            if (connectivity == null)
                return false;
            NetworkInfo ns = connectivity.getActiveNetworkInfo();
            if (ns == null)
                return false;
            if (!ns.isAvailable()) {
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Network[] networks = connectivity.getAllNetworks();
                NetworkInfo networkInfo;
                for (Network network : networks) {
                    networkInfo = connectivity.getNetworkInfo(network);
                    if (networkInfo != null
                            && networkInfo.getType() != ConnectivityManager.TYPE_VPN) {
                        if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                            return true;
                        }
                    }
                }
            } else {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info == null) {
                    return false;
                }
                for (NetworkInfo anInfo : info) {
                    if (anInfo.isConnected()) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception err) {
            err.printStackTrace();
            return false;
        }
    }

    public static SpinManager getInstance() {
        // Created on first use and kept for the life of the process.
        if (instance == null) {
            instance = new SpinManager();
        }
        return instance;
    }

    private Activity getActivity() {
        return mActivity;
    }

    public void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Pass-through to EventTracker.logAd so the adapter can report events through the manager.
     */
    final void logAd(String action, String network, String position, String adtype, String unit, double ecpm, String curr, String acc, String ads, String freq) {
        EventTracker.logAd(action, network, position, adtype, unit, ecpm, curr, acc, ads, freq);
    }

    /**
     * Hands the tracker's user id to the SDK at most once; while the id is still empty nothing
     * happens and a later call tries again, which is why many entry points call it.
     */
    private void bindUserId() {
        if (userIdSet) return;
        String id = EventTracker.getUid();
        if (!TextUtils.isEmpty(id)) {
            OkSpin.setUserId(id);
            userIdSet = true;
        }
    }

    // Placements not registered in the set are routed to the main listener, the others to the fallback listener.
    final boolean usesMainListener(String key) {
        return !fallbackPlacements.contains(key);
    }

    /**
     * Drops the cached view and detaches it, so the next showIcon for this placement asks the SDK
     * for a new view.
     */
    public void removeIcon(String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        try {
            View view = iconViews.remove(placementId);
            if (view != null && view.getParent() != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.removeView(view);
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public boolean isCurrentInteractiveReady() {
        try {
            // Uses the field set by setPlacement; before that call it queries the field's initial
            // value.
            boolean response = OkSpin.isInteractiveReady(placementId);
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId + StringDecoder.decode(new byte[]{}, "") + response);
            return response;
        } catch (Exception err) {
            err.printStackTrace();
            return false;
        }
    }

    public void openCurrentInteractive() {
        try {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId + StringDecoder.decode(new byte[]{}, ""));
            OkSpin.openInteractive(placementId);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public boolean isIconVisible(String placementId) {
        boolean visible = false;
        try {
            View view = iconViews.get(placementId);
            // Visible means cached by showIcon with its own visibility VISIBLE; whether it is
            // attached or on screen is not checked.
            if (view != null && view.getVisibility() == View.VISIBLE) {
                visible = true;
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + visible + StringDecoder.decode(new byte[]{}, "") + placementId);
        return visible;
    }

    public void loadIcon(String placementId) {
        // Returns without loading until SpinListenerAdapter has recorded init success.
        if (!initialized) return;
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        bindUserId();
        OkSpin.loadIcon(placementId);
    }

    public void consumeGSpaceOrder(String orderId) {
        try {
            // Nothing is paid out when no reward query has returned orders.
            if (gspaceOrders == null || gspaceOrders.size() <= 0) {
                return;
            }
            for (int i = 0; i < gspaceOrders.size(); i++) {
                GSpaceReward.GSpaceOrder order = gspaceOrders.get(i);
                // Only the first order with a matching id is sent, in a one-element list; the
                // order stays in gspaceOrders, so calling again with the same id sends it again.
                if (TextUtils.equals(orderId, order.getOrderId())) {
                    List<GSpaceReward.GSpaceOrder> temp = new ArrayList();
                    temp.add(gspaceOrders.get(i));
                    OkSpin.notifyGSPubTaskPayout(temp, new PayoutCallbackAdapter(this));
                    break;
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public SpinManager setPlacement(String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        // A placement is taken unless it is empty or equals one reserved value; once taken it
        // becomes the current placement and joins the fallback set, so its events go to the
        // fallback listener.
        if (!TextUtils.isEmpty(placementId) && !TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), placementId)) {
            this.placementId = placementId;
            fallbackPlacements.add(placementId);
        }
        return this;
    }

    public void addFallbackPlacements(Set<String> placementSet) {
        if (placementSet != null && !placementSet.isEmpty()) {
            fallbackPlacements.addAll(placementSet);
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void init(Application application, String key) {
        // An empty or reserved key ends the call after one log line, leaving the SDK
        // uninitialised.
        if (TextUtils.isEmpty(key) || TextUtils.equals(key, StringDecoder.decode(new byte[]{}, ""))) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        debug = isDebuggable(application);
        // The SDK is initialised and the adapter registered once per process; later calls only
        // refresh debug and retry the user id.
        if (!OkSpin.isInit()) {
            OkSpin.initSDK(key);
            OkSpin.setListener(new SpinListenerAdapter(this));
        }
        bindUserId();
    }

    public boolean isIconReady(String placementId) {
        boolean ready = OkSpin.isIconReady(placementId);
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId + " " + ready);
        return ready;
    }

    public boolean isInteractiveReady(String placementId) {
        bindUserId();
        return OkSpin.isInteractiveReady(placementId);
    }

    public void openInteractiveAndGSpace(Activity activity, String pid) {
        try {
            // Each page is tried in its own try block, so a failure opening the interactive page
            // does not stop the GSpace attempt.
            OkSpin.openInteractive(pid);
        } catch (Exception err) {
            err.printStackTrace();
        }
        try {
            OkSpin.openGSpace(pid);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public void setFallbackListener(SpinEventListener listener) {
        this.fallbackListener = listener;
    }

    public void showIcon(Activity activity, String placementId, int width, int height, int x, int y, boolean adMode) {
        if (!initialized) return;
        bindUserId();
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId + " " + width + " " + height + " " + x + " " + y);
        try {
            // The overlay is created with mActivity from init(Activity) but attached to the
            // activity passed here.
            if (getActivity() == null) {
                return;
            }
            if (iconContainer == null) {
                iconContainer = new FrameLayout(getActivity());
                iconContainer.setBackgroundColor(Color.TRANSPARENT);
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                activity.addContentView(iconContainer, param);
            }
            // An overlay attached under a view other than this activity's content view is moved
            // there, so one overlay is shared across activities.
            if (iconContainer.getParent() != null) {
                if (iconContainer.getParent() != activity.findViewById(android.R.id.content)) {
                    ((ViewGroup) iconContainer.getParent()).removeView(iconContainer);
                    FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    activity.addContentView(iconContainer, param);
                }
            }
            currentActivity = activity;
            this.adMode = adMode;
            // Reuses the cached view; only on a miss does the SDK create one, and a null result is
            // not cached, so the next call asks again.
            View view = iconViews.get(placementId);
            if (view == null) {
                view = OkSpin.showIcon(placementId);
                if (view != null) {
                    iconViews.put(placementId, view);
                }
            }
            if (view != null) {
                // An attached view is only moved; width and height apply only when the view is
                // first added to the overlay.
                if (view.getParent() != null) {
                    view.setX(x);
                    view.setY(y);
                } else {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                    view.setX(x);
                    view.setY(y);
                    iconContainer.addView(view, params);
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    private Map<String, SpinEventListener> listenerMap = new HashMap<>();

    private void registerListener(String placementId, SpinEventListener listener) {
        listenerMap.put(placementId, listener);
    }

    /**
     * Main listener, used for placements outside the fallback set and for init and reward events.
     */
    public void setListener(SpinEventListener listener) {
        this.listener = listener;
    }

    /**
     * Supplies the activity showIcon needs before it places icons, and also sets currentActivity.
     */
    public void init(Activity activity) {
        mActivity = activity;
        currentActivity = activity;
    }

}
