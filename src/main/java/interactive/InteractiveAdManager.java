/*
 * Keeps two maps keyed by placement id: the InteractAd objects created for loading, and the
 * entrance views those ads report as ready. loadIcon creates and loads one ad for each new key of
 * a JSON object and registers this object as the ad's listener; onInteractAdReady stores the
 * entrance view, and openInteractive later taps it. A load failure removes the ad so that a later
 * loadIcon can create it again, and hideInteractive drops both entries. showIcon and hideIcon only
 * forward to InteractAdManager.
 */
package interactive;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.appsflyer.AppRuntime;
import com.maticoo.sdk.ad.interact.InteractAd;
import com.maticoo.sdk.ad.interact.InteractAdListener;
import com.maticoo.sdk.ad.utils.error.Error;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.interact.InteractAdManager;
import codec.StringDecoder;

/**
 * Maticoo interactive ads: the entrance icon placed by InteractAdManager, and the full-screen interactive that a
 * loaded entrance opens; the interactive's impressions go to the listener, with the placement id.
 */
public class InteractiveAdManager implements InteractAdListener {
    private static InteractiveAdManager instance;
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    private InteractiveAdListener listener;
    /**
     * Guards against loading a placement twice: a key stays here until the load fails or
     * hideInteractive removes it.
     */
    private final Map<String, InteractAd> interactiveAds = new HashMap<>();
    /**
     * Filled only by onInteractAdReady; read by openInteractive.
     */
    private final Map<String, View> entrances = new HashMap<>();

    public static InteractiveAdManager getInstance() {
        if (instance == null) {
            instance = new InteractiveAdManager();
        }
        return instance;
    }

    public void setListener(InteractiveAdListener listener) {
        this.listener = listener;
    }

    public void showIcon(Activity activity, String placementId, int width, int height, int left, int top) {
        InteractAdManager.getInstance().showInteractAd(activity, placementId, width, height, left, top);
    }

    public void hideIcon(String placementId) {
        InteractAdManager.getInstance().hideAd(placementId);
    }

    // the config's map (JSON) names the placements by its keys: an interactive ad is loaded for each
    public void loadIcon(String placements) {
        // Before the SDK is initialized the call does nothing, and the given placements are not
        // remembered for a later call.
        if (!InteractAdManager.getInstance().isInitialized()) {
            return;
        }
        try {
            // Only the keys matter: for example {"a":1,"b":2} loads ads for a and b, and the
            // values are ignored.
            Iterator<String> placementIds = new JSONObject(placements).keys();
            while (placementIds.hasNext()) {
                String placementId = placementIds.next();
                // A placement already in the map, whether loading or loaded, is skipped, so
                // repeated calls start no second load.
                if (!interactiveAds.containsKey(placementId)) {
                    InteractAd ad = new InteractAd(AppRuntime.getContext(), placementId);
                    ad.setAdListener(this);
                    // The ad is stored before loadAd, so a failure callback fired during loadAd
                    // finds the entry and removes it.
                    interactiveAds.put(placementId, ad);
                    ad.loadAd();
                }
            }
        } catch (JSONException e) {
            // Invalid JSON fails in the JSONObject constructor, so no ad is created and the input
            // is only logged.
            Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + placements);
        }
    }

    public void openInteractive(String placementId) {
        View entrance = entrances.get(placementId);
        if (entrance != null) {
            // Simulates a tap on the stored entrance view; an unknown id, or one whose ad is not
            // ready yet, does nothing.
            entrance.performClick();
        }
    }

    public void hideInteractive(String placementId) {
        // Both entries are only forgotten, not destroyed, so the next loadIcon with this id
        // creates a fresh ad.
        interactiveAds.remove(placementId);
        entrances.remove(placementId);
    }

    @Override
    public void onInteractAdReady(String placementId, View adView) {
        // A later ready callback for the same id replaces the stored view.
        entrances.put(placementId, adView);
    }

    @Override
    public void onInteractAdFailed(String placementId, Error error) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + error.getCode() + StringDecoder.decode(new byte[]{}, "") + error.getMessage());
        // Only the ad entry is removed; a view stored by an earlier ready callback stays.
        interactiveAds.remove(placementId);
    }

    /**
     * Entrance shown maps to onImpressionLogged, entrance click to onImpressionUpdate, full-screen
     * open to onImpressionStart and full-screen close to onImpressionEnd; each passes the
     * placement id and is skipped when no listener is set.
     */
    @Override
    public void onInteractAdEntranceShowed(String placementId) {
        if (listener != null) {
            listener.onImpressionLogged(placementId);
        }
    }

    @Override
    public void onInteractAdEntranceShowFailed(String placementId, Error error) {
        // Show failures are only logged; the ad and the view stay in their maps.
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + error.getCode() + StringDecoder.decode(new byte[]{}, "") + error.getMessage());
    }

    @Override
    public void onInteractAdEntranceClick(String placementId) {
        if (listener != null) {
            listener.onImpressionUpdate(placementId);
        }
    }

    @Override
    public void onInteractAdFullScreenOpened(String placementId) {
        if (listener != null) {
            listener.onImpressionStart(placementId);
        }
    }

    @Override
    public void onInteractAdFullScreenOpenFailed(String placementId, Error error) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + error.getCode() + StringDecoder.decode(new byte[]{}, "") + error.getMessage());
    }

    @Override
    public void onInteractAdFullScreenClose(String placementId) {
        if (listener != null) {
            listener.onImpressionEnd(placementId);
        }
    }
}
