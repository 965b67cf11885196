/*
 * Singleton front for icon and spin ads, routing show, hide, load and ready calls to
 * RewardedAdManager, AdManager, SpinManager and IconAdManager. It keeps its own FlatAdsIconAd per
 * ad type. parseAdConfig builds primaryAd and secondaryAd from config entries. Once primaryAd
 * exists, its canShow result gates the spin icon and the spin interactive calls. init must run
 * before SpinManager gets this manager's listener adapter.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import ads.NetworkNames;
import ads4.BaseAd;
import ads4.FlatAdsIconAd;
import ads4.SimpleAd;
import iconlisteners.IconAdListener;
import com.appsflyer.AppRuntime;
import codec.StringDecoder;
import ads2.AdManager;
import app.spin.SpinManager;
import rewardedads.RewardedAdManager;

public class AdManager2 {
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Created eagerly when the class loads, so every getInstance call returns this one object.
     */
    private static final AdManager2 instance = new AdManager2();

    public static AdManager2 getInstance() {
        return instance;
    }

    /**
     * Stays null until parseAdConfig meets the matching type; while it is null the spin calls are
     * not gated at all.
     */
    SimpleAd primaryAd = null;
    private BaseAd secondaryAd = null;
    /**
     * Set only through setAdListener.
     */
    IconAdListener adListener = null;
    /**
     * Keyed by ad type and filled lazily by showFlatAdsIcon; entries are never removed.
     */
    private final Map<String, FlatAdsIconAd> flatAds = new HashMap<>();

    public void adFlyHideIconAd(String adType) {
        RewardedAdManager.getInstance().hideAd(adType);
    }

    public void showCashCatIcon(Activity activity, String adType, int width, int height, int left, int top) {
        AdManager.getInstance().showFloatIcon(activity, adType, width, height, left, top, false);
    }

    public void cashCatHideIconAd(String adType) {
        AdManager.getInstance().hideFloatIcon(adType);
    }

    public void showOkSpinIcon(Activity activity, String adType, int width, int height, int left, int top) {
        // Returns silently when a configured primaryAd refuses; a missing primaryAd lets the call
        // through.
        if (primaryAd != null && !primaryAd.canShow()) {
            return;
        }
        SpinManager.getInstance().showIcon(activity, adType, width, height, left, top, false);
    }

    /**
     * Passes the array unchanged to IconAdManager; it does not touch primaryAd or secondaryAd.
     */
    public void applyConfig(JSONArray configArray) {
        IconAdManager.getInstance().loadConfig(configArray);
    }

    public void parseAdConfig(JSONArray configList) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

        // A null or empty list leaves any existing primaryAd and secondaryAd as they are, but the
        // reset step below still runs on them.
        if (configList != null && configList.length() > 0) {
            for (int index = 0; index < configList.length(); index++) {
                JSONObject item = configList.optJSONObject(index);

                // Defaults used when a field is missing or unparsable: the decoded default type,
                // and -1 for both the count and the interval.
                String adType = StringDecoder.decode(new byte[]{}, "");
                int maxCount = -1;
                int intervalSeconds = -1;
                // optJSONObject returns null for a non-object entry; item.opt then throws, the
                // catch swallows it, and the defaults are used.
                try {
                    Object rawType = item.opt(StringDecoder.decode(new byte[]{}, ""));
                    if (rawType != null) {
                        adType = rawType.toString();
                    }

                    Object rawMax = item.opt(StringDecoder.decode(new byte[]{}, ""));
                    if (rawMax != null) {
                        String maxText = rawMax.toString();
                        try {
                            // Parsing as a double and then casting accepts "3", "3.0" and 3.7,
                            // which all give 3 because the cast truncates toward zero; text like
                            // "abc" gives -1.
                            maxCount = (int) Double.parseDouble(maxText);
                        } catch (Exception e) {
                            maxCount = -1;
                        }
                    }

                    Object rawInterval = item.opt(StringDecoder.decode(new byte[]{}, ""));
                    if (rawInterval != null) {
                        String intervalText = rawInterval.toString();
                        try {
                            intervalSeconds = (int) Double.parseDouble(intervalText);
                        } catch (Exception e) {
                            intervalSeconds = -1;
                        }
                    }

                    Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + adType + StringDecoder.decode(new byte[]{}, "") + maxCount + StringDecoder.decode(new byte[]{25, 21, 11, 12, 19}, "") + intervalSeconds);
                } catch (Exception e) {
                    // Use defaults.
                }

                // A later entry of the same type replaces the earlier object, so with duplicates
                // the last one wins; entries of any other type are ignored.
                if (TextUtils.equals(adType, StringDecoder.decode(new byte[]{}, ""))) {
                    primaryAd = new SimpleAd(AppRuntime.getContext(), adType);
                    primaryAd.setMaxCount(maxCount);
                    primaryAd.setIntervalSeconds(intervalSeconds);
                } else if (TextUtils.equals(adType, StringDecoder.decode(new byte[]{}, ""))) {
                    secondaryAd = new BaseAd(AppRuntime.getContext(), adType);
                    secondaryAd.setMaxCount(maxCount);
                    secondaryAd.setIntervalSeconds(intervalSeconds);
                }
            }
        }

        // Resets run only when AppRuntime.Fi() is true, and they also apply to objects kept from
        // earlier calls.
        if (isEnabled()) {
            if (primaryAd != null) {
                primaryAd.reset();
            }
            if (secondaryAd != null) {
                secondaryAd.reset();
            }
        }
    }

    public void openOkSpinInteractive(Activity activity, String placement) {
        if (primaryAd != null && !primaryAd.canShow()) {
            return;
        }
        SpinManager.getInstance().openInteractiveAndGSpace(activity, placement);
    }

    private boolean isEnabled() {
        return AppRuntime.Fi();
    }

    public void init() {
        // Gives SpinManager an adapter that holds this manager, so spin events reach it.
        SpinManager.getInstance().setListener(new SdkListenerAdapter(this));
    }

    public void mediationHideIconAd(String adType) {
        IconAdManager.getInstance().mediationHideIconAd(adType);
    }

    public void mediationLoadIconAd(String adType) {
        IconAdManager.getInstance().mediationLoadIconAd(adType);
    }

    /**
     * Forwards the order number to SpinManager unchanged.
     */
    public void consumeOrder(String orderNo) {
        SpinManager.getInstance().consumeGSpaceOrder(orderNo);
    }

    public void okSpinHideIconAd(String adType) {
        SpinManager.getInstance().removeIcon(adType);
    }

    public boolean okSpinIsIconReady(String adType) {
        return SpinManager.getInstance().isIconReady(adType);
    }

    public boolean okSpinIsInteractiveReady(String placement) {
        return SpinManager.getInstance().isInteractiveReady(placement);
    }

    public void okSpinLoadIconAd(String adType) {
        SpinManager.getInstance().loadIcon(adType);
    }

    // one FlatAds unit per id, as the mediation path makes them
    public void showFlatAdsIcon(Activity activity, String adType, int width, int height, int left, int top) {
        // Reuses the unit made on the first show of this type, so repeated shows reach the same
        // object.
        FlatAdsIconAd ad = flatAds.get(adType);
        if (ad == null) {
            ad = new FlatAdsIconAd(AppRuntime.getContext(), NetworkNames.FLATADS, adType);
            flatAds.put(adType, ad);
        }
        ad.show(activity, width, height, left, top);
    }

    public void flatAdsHideIconAd(String adType) {
        FlatAdsIconAd ad = flatAds.get(adType);
        // Hiding a type that was never shown is a no-op.
        if (ad != null) {
            ad.hide();
        }
    }

    public void setAdListener(IconAdListener listener) {
        adListener = listener;
    }

    public void showMediationIcon(Activity activity, String adType, int width, int height, int left, int top) {
        // Mediation icons go through IconAdManager; nothing here applies the primaryAd gate.
        IconAdManager.getInstance().showAd(activity, adType, width, height, left, top);
    }

    public void showAdFlyIcon(Activity activity, String adType, int width, int height, int left, int top, boolean large) {
        // The large flag is passed through, and the last argument is always false.
        RewardedAdManager.getInstance().showAd(activity, adType, width, height, left, top, large, false);
    }
}
