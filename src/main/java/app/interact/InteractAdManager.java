/*
 * Shows SDK interactive ads in a transparent overlay laid over an activity's content. initSdk
 * starts the SDK with an app key, and SdkInitCallback writes the outcome into initSucceeded. init
 * stores the activity used to build every view and new ad. Once init has succeeded, showInteractAd
 * goes through placeAd, which builds or reuses a full-screen container and a sized, offset child
 * frame, then calls loadInteractAd to load an ad for the placement into that frame. hideAd and
 * isAdShowing act only on the container's visibility, so their placement id is not used.
 */
package app.interact;

import ads.AdDisplay;
import ads.AdEventListener;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.maticoo.sdk.InitConfiguration;
import com.maticoo.sdk.ad.interact.InteractAd;
import com.maticoo.sdk.core.MaticooAds;

import java.util.HashMap;
import java.util.Map;

import codec.StringDecoder;

public class InteractAdManager {

    private static InteractAdManager instance;

    /**
     * Context for every FrameLayout and new InteractAd; showInteractAd does nothing while init has
     * not set it.
     */
    private Activity mActivity;
    AdEventListener adEventListener;

    /**
     * Holds one InteractAd per placement id, created on first load and reloaded on later requests.
     */
    private Map<String, InteractAd> adCache;

    /**
     * Written only by SdkInitCallback; showInteractAd and hideAd return early until it is true.
     */
    boolean initSucceeded = false;

    /**
     * Single child frame that receives the ad, reused and resized for every placement.
     */
    private FrameLayout adLayout = null;

    /**
     * Full-screen transparent overlay holding adLayout, created once and moved between activities
     * as needed.
     */
    private FrameLayout containerLayout = null;

    private Activity currentActivity;

    AdDisplay positionListener;

    /**
     * Created on first call; every caller then shares the same views, ad cache and flags.
     */
    public static InteractAdManager getInstance() {
        if (instance == null) {
            instance = new InteractAdManager();
        }
        return instance;
    }


    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    private InteractAdManager() {
    }

    /**
     * Set just before each loadAd call; showInteractAd drops new requests while it is true.
     */
    boolean adLoading = false;

    public boolean isInitialized() {
        return initSucceeded;
    }

    public void init(Activity activity) {
        if (activity != null) {
            Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + activity.getClass().getSimpleName());
        }
        mActivity = activity;
        currentActivity = activity;
    }

    private void placeAd(Activity activity, String placementId, int width, int height, int xMargin, int yMargin) {
        if (containerLayout == null) {
            // First call attaches the overlay with addContentView, so it sits above the activity's
            // existing views.
            containerLayout = new FrameLayout(mActivity);
            containerLayout.setBackgroundColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            activity.addContentView(containerLayout, containerParams);
        }

        if (adLayout == null) {
            // Width, height and margins go straight into LayoutParams as pixel values, with no dp
            // conversion.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
            lp.topMargin = yMargin;
            lp.leftMargin = xMargin;
            adLayout = new FrameLayout(mActivity);
            containerLayout.addView(adLayout, lp);

        } else {
            // Later calls keep the same frame and only update its size and offsets.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) adLayout.getLayoutParams();
            lp.width = width;
            lp.height = height;
            lp.topMargin = yMargin;
            lp.leftMargin = xMargin;
            adLayout.setLayoutParams(lp);
        }

        // Reverses a previous hideAd, which only sets the container to GONE.
        if (containerLayout.getVisibility() != View.VISIBLE) {
            containerLayout.setVisibility(View.VISIBLE);
        }
        // Move the overlay container over when the ad is requested from a different activity
        if (containerLayout.getParent() != null && containerLayout.getParent() != activity.findViewById(android.R.id.content)) {
            // A view can have only one parent, so the container must be detached before
            // addContentView, which would otherwise throw.
            ViewGroup parent = (ViewGroup) containerLayout.getParent();
            parent.removeView(containerLayout);

            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            activity.addContentView(containerLayout, containerParams);
        }
        loadInteractAd(activity, placementId, adLayout, width, height, xMargin, yMargin);
        // Recorded after the load starts, so getCurrentActivity reports the activity of the latest
        // request.
        currentActivity = activity;
    }

    public void hideAd(String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            // Before the SDK reports success this is a no-op.
            if (!initSucceeded) return;
            if (containerLayout != null) {
                containerLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showInteractAd(Activity activity, String placementId, int width, int height, int xMarginDp, int yMarginDp) {
        if (mActivity == null) {
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId + " " + width + " " + height + " " + xMarginDp + " " + yMarginDp);
        try {
            if (!initSucceeded) {
                return;
            }
            if (adLoading) return;
            placeAd(activity, placementId, width, height, xMarginDp, yMarginDp);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reflects only the overlay's visibility, not whether an ad loaded; false before the first
     * show.
     */
    public boolean isAdShowing(String placementId) {
        boolean showing = false;
        try {
            if (containerLayout != null) {
                showing = containerLayout.getVisibility() == View.VISIBLE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return showing;
    }

    private void loadInteractAd(Activity activity, String placementId, FrameLayout adLayout, int width, int height, int xMargin, int yMargin) {
        if (adCache == null) {
            adCache = new HashMap<>();
        }
        // A cached ad gets a fresh callback carrying the current frame, activity and geometry,
        // then loads again.
        if (adCache.containsKey(placementId)) {
            InteractAd ad = adCache.get(placementId);
            if (ad != null) {
                ad.setAdListener(new InteractAdCallback(this, adLayout, activity, placementId, width, height, xMargin, yMargin));
                adLoading = true;
                ad.loadAd();
            }
            return;
        }

        // Built with the init activity rather than the requesting one, and cached once its load
        // has started.
        InteractAd ad = new InteractAd(mActivity, placementId);
        ad.setAdListener(new InteractAdCallback(this, adLayout, activity, placementId, width, height, xMargin, yMargin));
        adLoading = true;
        ad.loadAd();
        adCache.put(placementId, ad);
    }

    public void setAdEventListener(AdEventListener callback) {
        adEventListener = callback;
    }

    public void setPositionListener(AdDisplay listener) {
        positionListener = listener;
    }

    public void initSdk(Application application, String appID) {
        // Null, empty, or equal to a decoded constant keys stop initialization, leaving
        // initSucceeded false.
        if (TextUtils.isEmpty(appID) || TextUtils.equals(appID, StringDecoder.decode(new byte[]{}, ""))) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        InitConfiguration configuration = new InitConfiguration.Builder()
                .appKey(appID)
                .logEnable(true)
                .build();
        // Initialization completes asynchronously; initSucceeded stays false until
        // SdkInitCallback.onSuccess runs.
        MaticooAds.init(configuration, new SdkInitCallback(this));
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }
}
