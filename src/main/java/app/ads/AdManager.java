/*
 * Singleton that builds an ordered list of interstitial ad loaders from a JSON config and shows
 * the first available one, falling back to SpinManager's current interactive ad when the list is
 * empty. loadAdsFromArray replaces the list by mapping each entry's id to one of three provider
 * classes and copying its total and loop limits, while init installs a single primary loader.
 * Every loader reports to one shared ForwardingAdListener, which relays events to the external
 * listener and calls resetLoopCounts on close. showAd sets the looping flag, which decides whether
 * those close events reset each loader's loop count.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.ads.provider.AlternateProviderAd;
import app.ads.provider.BackupProviderAd;
import app.ads.provider.PrimaryProviderAd;
import app.ads4.InterstitialAd2;
import app.ads4.InterstitialListener;
import com.appsflyer.AppRuntime;
import app.spin.SpinManager;
import codec.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告管理器 - 负责管理三个广告提供商的加载和展示
 */
public class AdManager {
    /**
     * Created on the first getInstance call and reused for every later call.
     */
    private static AdManager instance;
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * One listener is shared by every loader this manager creates; it holds a back reference so
     * close events can reach resetLoopCounts.
     */
    private InterstitialListener loopListener = null;
    private InterstitialListener externalListener = null;
    /**
     * Kept in config order and never null after construction; showAd tries loaders in this order,
     * so earlier entries take precedence.
     */
    private List<InterstitialAd2> loaders = null;
    /**
     * Set only by showAd when it decided a further load is needed; resetLoopCounts does nothing
     * while this is false.
     */
    private boolean looping = false;

    private AdManager() {
        loaders = new ArrayList<>();
        loopListener = new ForwardingAdListener(this);
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Called from ForwardingAdListener.onAdClosed; it zeroes every loader's loop count only if the
     * last showAd call left looping set.
     */
    final void resetLoopCounts() {
        if (looping && loaders != null && loaders.size() > 0) {
            for (int i = 0; i < loaders.size(); i++) {
                loaders.get(i).resetLoopCount();
            }
        }
    }

    /**
     * Gates the reset pass at the end of loadAdsFromArray.
     */
    private boolean isSdkInitialized() {
        return AppRuntime.Fi();
    }

    public InterstitialListener getExternalListener() { return externalListener; }
    /**
     * ForwardingAdListener reads this on every event, so a change applies from the next event, and
     * null stops forwarding.
     */
    public void setExternalListener(InterstitialListener listener) { externalListener = listener; }

    /**
     * 从配置数组加载广告
     */
    public void loadAdsFromArray(JSONArray adsArray) {
        // Replaces the loader list. A null or empty array, or an exception while building loaders,
        // leaves a single PrimaryProviderAd with a fixed id; otherwise each entry becomes a loader
        // only if its id matches one of three fixed ids.
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

        try {
            if (adsArray == null || adsArray.length() <= 0) {
                loaders.clear();
                InterstitialAd2 adloader = new PrimaryProviderAd(
                        AppRuntime.getContext(),
                        StringDecoder.decode(new byte[]{}, ""));
                adloader.setListener(loopListener);
                loaders.add(adloader);
            } else {
                loaders.clear();
                for (int i = 0; i < adsArray.length(); i++) {
                    JSONObject item = adsArray.optJSONObject(i);
                    String value = StringDecoder.decode(new byte[]{}, "");
                    // Both limits stay -1 when the field is absent or fails to parse, and that -1
                    // is passed as is to setTotalLimit and setLoopLimit.
                    int adsTotalLimit = -1;
                    int adsLoopLimit = -1;
                    try {
                        Object idValue = item.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (idValue != null) { value = idValue.toString(); }

                        Object limitValue = item.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (limitValue != null) {
                            String valStr = limitValue.toString();
                            // Parsing through double accepts numeric strings such as "3.0" or
                            // "3.9", and both become 3 by truncation; an unparseable value keeps
                            // -1.
                            try { adsTotalLimit = (int) Double.parseDouble(valStr); } catch (Exception ignored) {}
                        }

                        Object loopValue = item.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (loopValue != null) {
                            String valStr = loopValue.toString();
                            try { adsLoopLimit = (int) Double.parseDouble(valStr); } catch (Exception ignored) {}
                        }

                        try {
                            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + value + StringDecoder.decode(new byte[]{}, "") + adsTotalLimit + StringDecoder.decode(new byte[]{}, "") + adsLoopLimit);
                        } catch (Exception ignored) {}
                    } catch (Exception ignored) {}

                    // The id is checked against three fixed values in turn, and an entry matching
                    // none adds no loader. A null item throws inside the inner try, is caught, and
                    // keeps the default value. Thus a non-empty array can still leave the list
                    // empty, sending hasInterstitialAd and showAd to SpinManager.
                    if (TextUtils.equals(value, StringDecoder.decode(new byte[]{}, ""))) {
                        PrimaryProviderAd adloader = new PrimaryProviderAd(AppRuntime.getContext(), value);
                        adloader.setTotalLimit(adsTotalLimit);
                        adloader.setLoopLimit(adsLoopLimit);
                        adloader.setListener(loopListener);
                        loaders.add(adloader);
                    } else if (TextUtils.equals(value, StringDecoder.decode(new byte[]{}, ""))) {
                        AlternateProviderAd adloader = new AlternateProviderAd(AppRuntime.getContext(), value);
                        adloader.setTotalLimit(adsTotalLimit);
                        adloader.setLoopLimit(adsLoopLimit);
                        adloader.setListener(loopListener);
                        loaders.add(adloader);
                    } else if (TextUtils.equals(value, StringDecoder.decode(new byte[]{}, ""))) {
                        BackupProviderAd adloader = new BackupProviderAd(AppRuntime.getContext(), value);
                        adloader.setTotalLimit(adsTotalLimit);
                        adloader.setLoopLimit(adsLoopLimit);
                        adloader.setListener(loopListener);
                        loaders.add(adloader);
                    }
                }
            }
        } catch (Exception e) {
            // A failure while constructing or configuring a loader discards the partial list and
            // restores the single default loader.
            loaders.clear();
            InterstitialAd2 adloader = new PrimaryProviderAd(
                    AppRuntime.getContext(),
                    StringDecoder.decode(new byte[]{}, ""));
            adloader.setListener(loopListener);
            loaders.add(adloader);
        }

        // New loaders are reset only once the SDK reports initialized; otherwise they stay as
        // constructed.
        if (isSdkInitialized()) {
            if (loaders != null && loaders.size() > 0) {
                for (int j = 0; j < loaders.size(); j++) {
                    loaders.get(j).reset();
                }
            }
        }
    }

    /**
     * Returns true at the first loader reporting isLoaded, and adName is unused. With an empty
     * list, the answer comes from SpinManager's current interactive placement.
     */
    public boolean hasInterstitialAd(String adName) {
        boolean canLoad = false;
        if (loaders != null && loaders.size() > 0) {
            for (int i = 0; i < loaders.size(); i++) {
                canLoad = loaders.get(i).isLoaded();
                if (canLoad) break;
            }
        } else {
            canLoad = SpinManager.getInstance().isCurrentInteractiveReady();
        }
        return canLoad;
    }

    /**
     * Shows through the first loader whose isAvailable is true, then stops. nextLoad is set when
     * an unavailable loader is not limited, when the last loader is unavailable, or when the last
     * loader shows while near its limit. For example, with the first loader limited and
     * unavailable and the second available, nextLoad stays false.
     */
    public void showAd(Activity activity, String adName) {
        if (loaders != null && loaders.size() > 0) {
            int size = loaders.size();
            boolean nextLoad = false;
            boolean canLoad = false;
            for (int i = 0; i < size; i++) {
                InterstitialAd2 item = loaders.get(i);
                if (!item.isAvailable()) {
                    if (!item.isLimited() || i == size - 1) nextLoad = true;
                } else {
                    canLoad = true;
                    if (item.isNearLimit() && i == size - 1) nextLoad = true;
                    item.show(activity, adName);
                    break;
                }
            }
            if (!canLoad) Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            // Cleared on every call, so a close after a show that did not ask for a further load
            // leaves loop counts alone.
            looping = false;
            if (nextLoad) {
                // When a further load is wanted, every loader's loop count is zeroed now and
                // flagged to reset on its next show, and looping lets each close repeat the reset.
                looping = true;
                for (int j = 0; j < loaders.size(); j++) {
                    loaders.get(j).resetLoopCount();
                    loaders.get(j).setResetOnShow(true);
                }
            }
        } else {
            SpinManager.getInstance().openCurrentInteractive();
        }
    }

    /**
     * Drops any configured loaders and installs one PrimaryProviderAd with the fixed default id;
     * unlike loadAdsFromArray, it does not call reset afterwards.
     */
    public void init() {
        loaders.clear();
        InterstitialAd2 adloader = new PrimaryProviderAd(
                AppRuntime.getContext(),
                StringDecoder.decode(new byte[]{}, ""));
        adloader.setListener(loopListener);
        loaders.add(adloader);
    }
}
