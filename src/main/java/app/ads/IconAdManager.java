/*
 * Builds an ordered list of icon ad units from a JSON config and shows at most one unit per
 * request, choosing the first unit that passes its cap and load checks. loadConfig must run before
 * the show, load or hide calls do anything, because those calls only walk the ads list. The
 * PlacementAd units first have their load state reset, then receive an AdDismissListener when
 * chosen. The FlatAds and OkSpin units extend FrequencyCap directly, so only their own canShow
 * limits them.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppRuntime;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ads.FrequencyCap;
import ads.NetworkNames;
import ads4.AdFlyIconAd;
import ads4.CashCatIconAd;
import ads4.FlatAdsIconAd;
import ads4.InteractIconAd;
import ads4.OkSpinIconAd;
import ads4.PlacementAd;
import codec.StringDecoder;

/**
 * Icon ad mediation: the units from the config, shown in order, each within its frequency cap.
 */
public class IconAdManager {
    private static final IconAdManager instance = new IconAdManager();
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * List order is config order, and that order is the priority used by showAdInternal.
     */
    final List<FrequencyCap> ads = new ArrayList<>();

    public static IconAdManager getInstance() {
        return instance;
    }

    public void loadConfig(JSONArray configArray) {
        // Clearing first makes each call a full replacement, with every unit constructed again, so
        // each constructor registers its listener with its singleton manager again.
        ads.clear();
        Context context = AppRuntime.getContext();
        // A null array leaves the list empty, and entries that are not JSON objects are skipped.
        for (int i = 0; configArray != null && i < configArray.length(); i++) {
            JSONObject item = configArray.optJSONObject(i);
            if (item == null) {
                continue;
            }
            String network = item.optString(StringDecoder.decode(new byte[]{}, ""));
            String placementId = item.optString(StringDecoder.decode(new byte[]{}, ""));
            FrequencyCap ad = null;
            // Network names are matched exactly. An unknown or missing network leaves ad null, so
            // the entry is dropped without error.
            if (TextUtils.equals(network, NetworkNames.FLATADS)) {
                ad = new FlatAdsIconAd(context, network, placementId);
            } else if (TextUtils.equals(network, NetworkNames.ADFLY)) {
                ad = new AdFlyIconAd(context, network, placementId);
            } else if (TextUtils.equals(network, NetworkNames.OKSPIN)) {
                ad = new OkSpinIconAd(context, network, placementId);
            } else if (TextUtils.equals(network, NetworkNames.CASHCAT)) {
                ad = new CashCatIconAd(context, network, placementId);
            } else if (TextUtils.equals(network, NetworkNames.NEWBYEAR)) {
                ad = new InteractIconAd(context, network, placementId);
            }
            if (ad != null) {
                // A missing cap defaults to -1, and fractional values are truncated by the int
                // cast, so 3.7 becomes 3 and -0.5 becomes 0.
                ad.setMaxCount((int) item.optDouble(StringDecoder.decode(new byte[]{}, ""), -1));
                ads.add(ad);
            }
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + ads.size());
    }

    public void showAd(Activity activity, String id, int width, int height, int left, int top) {
        showAdInternal(activity, id, width, height, left, top, true);
    }

    /**
     * The first flag controls only the reset pass. showAd always passes true, so every public show
     * request resets the PlacementAd load state before selection.
     */
    final void showAdInternal(Activity activity, String id, int width, int height, int left, int top, boolean first) {
        // Each PlacementAd receives updateLoadState with true and false before any selection,
        // while FrequencyCap-only units are untouched.
        for (FrequencyCap ad : ads) {
            if (first && ad instanceof PlacementAd) {
                ((PlacementAd) ad).updateLoadState(true, false);
            }
        }
        for (FrequencyCap ad : ads) {
            // The && binds before the ||, so a unit is skipped when canShow is false, or when it
            // is a PlacementAd whose load did not succeed. The FlatAds and OkSpin units face only
            // the canShow check.
            if (!ad.canShow() || ad instanceof PlacementAd && !((PlacementAd) ad).isLoadSuccess()) {
                continue;
            }
            // The request id is set on the chosen unit before showing, so its logged events carry
            // this id.
            ad.setId(id);
            // Only PlacementAd units get a dismiss listener, built with this manager and the unit
            // itself.
            if (ad instanceof PlacementAd) {
                ((PlacementAd) ad).setDisplayListener(new AdDismissListener(this, ad));
            }
            ad.show(activity, width, height, left, top);
            // Returning after the first show means at most one unit displays per call. For
            // example, if the list is FlatAds with canShow false and then AdFly loaded, FlatAds is
            // skipped and AdFly shows.
            return;
        }
        // Reached only when no unit qualified or the list is empty, and the log includes the
        // request id.
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + id);
    }

    /**
     * The id argument is not used, and only OkSpinIconAd units are asked to load, since only that
     * class exposes loadIcon.
     */
    public void mediationLoadIconAd(String id) {
        for (FrequencyCap ad : ads) {
            if (ad instanceof OkSpinIconAd) {
                ((OkSpinIconAd) ad).loadIcon();
            }
        }
    }

    /**
     * The id argument is not used, so every unit whose isLoaded is true is hidden, across all
     * placements.
     */
    public void mediationHideIconAd(String id) {
        for (FrequencyCap ad : ads) {
            // isLoaded means on screen for most units, but for FlatAdsIconAd it is the
            // manager-wide loaded state, so that unit can be hidden, and its timestamp saved,
            // without ever being shown.
            if (ad.isLoaded()) {
                ad.hide();
            }
        }
    }
}
