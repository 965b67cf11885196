/*
 * Process-wide registry of H5 ad offers: loadConfig parses a JSON config into one PromoOverlay per
 * id, each with an AdInfo and a FrequencyCap. showAd asks the cap before displaying and creates an
 * AdContainer for offers of one particular type. The report methods log events through
 * EventTracker and pass a small JSON description to the AdListener set by setAdListener. All state
 * lives in two maps keyed by offer id, and loadConfig must run before any show, pause or close
 * call can find an item.
 */
package ad.h5;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppRuntime;

import app.report.EventTracker;
import codec.StringDecoder;
import callback.AdListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {

    /**
     * Created eagerly; the private constructor means getInstance is the only way to reach it.
     */
    private static final AdManager INSTANCE = new AdManager();

    /**
     * Keyed by the config id; entries are kept across loadConfig calls, so a reload updates
     * existing items in place instead of replacing them.
     */
    private Map<String, PromoOverlay> adItems = new HashMap<>();

    /**
     * Keyed by offer.id and only filled for offers whose type equals the value compared in
     * createContainer.
     */
    private Map<String, AdContainer> activeContainers = new HashMap<>();

    private AdListener listener;


    private AdManager() {
    }

    private PromoOverlay findItem(String itemId) {
        if (adItems.containsKey(itemId)) {
            return adItems.get(itemId);
        }
        return null;
    }


    /**
     * Drops the container only for the same offer type that createContainer uses, so other offers
     * never touch the map.
     */
    private void discardContainer(String itemId) {
        PromoOverlay item = findItem(itemId);
        if (item != null) {
            if (TextUtils.equals(item.offer.type, StringDecoder.decode(new byte[]{}, ""))) {
                activeContainers.remove(item.offer.id);
            }
        }
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    private void logAd(String eventType, String clickResult, String droplet,
                       String dripId, String splashInfo, double revenueValue,
                       String countryCode, String level, String feature,
                       String eventId) {

        EventTracker.logAd(eventType, clickResult, droplet, dripId, splashInfo,
                revenueValue, countryCode, level, feature, eventId);
    }


    /**
     * Creates at most one container per offer id; a later showAd for the same id keeps the
     * existing container.
     */
    private void createContainer(Activity activity, String itemId) {
        PromoOverlay item = findItem(itemId);
        if (item != null) {
            if (TextUtils.equals(item.offer.type, StringDecoder.decode(new byte[]{}, ""))) {
                if (!activeContainers.containsKey(item.offer.id)) {
                    AdContainer container = new AdContainer(activity, item.offer);
                    activeContainers.put(item.offer.id, container);
                }
            }
        }
    }

    /**
     * Expects a top-level object holding a data object that holds an array of offer objects;
     * entries that are not objects or have an empty id are skipped.
     */
    public void loadConfig(String json) {

        // The raw config is logged only in debuggable builds.
        if (AppRuntime.isDebuggable()) {
            Log.v(StringDecoder.decode(new byte[]{}, ""), json);
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject dataObject = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, ""));
            if (dataObject != null) {
                JSONArray gameArray = dataObject.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                if (gameArray != null) {
                    for (int i = 0; i < gameArray.length(); i++) {
                        JSONObject gameObject = gameArray.optJSONObject(i);

                        if (gameObject != null) {
                            String id = gameObject.optString(StringDecoder.decode(new byte[]{}, ""));
                            if (!TextUtils.isEmpty(id)) {
                                String gameTitle = gameObject.optString(StringDecoder.decode(new byte[]{}, ""), "");
                                String gameSubtitle = gameObject.optString(StringDecoder.decode(new byte[]{}, ""), "");
                                String gameType = gameObject.optString(StringDecoder.decode(new byte[]{}, ""));
                                String adType = gameObject.optString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                                String h5Url = gameObject.optString(StringDecoder.decode(new byte[]{}, ""), "");
                                // For one adType value, a placeholder inside a non-empty URL is
                                // replaced with the value of EventTracker.getIDFA().
                                if (TextUtils.equals(adType, StringDecoder.decode(new byte[]{}, ""))) {
                                    if (!TextUtils.isEmpty(h5Url)) {
                                        h5Url = h5Url.replace(StringDecoder.decode(new byte[]{}, ""), EventTracker.getIDFA());
                                    }
                                }
                                String layoutType = gameObject.optString(StringDecoder.decode(new byte[]{}, ""), "");

                                // Missing numbers become -1; H5AdView treats a duration of zero or
                                // less as no countdown, so no reward timer runs.
                                long durationSeconds = gameObject.optLong(StringDecoder.decode(new byte[]{}, ""), -1);

                                long intervalSeconds = gameObject.optLong(StringDecoder.decode(new byte[]{}, ""), -1);

                                int sortNum = gameObject.optInt(StringDecoder.decode(new byte[]{}, ""), -1);

                                // Reuses an item from an earlier load, so its cap and any live
                                // state survive a config refresh.
                                PromoOverlay item = findItem(id);

                                if (item == null) {
                                    item = new PromoOverlay();
                                    adItems.put(id, item);
                                }

                                if (item.offer == null) {
                                    item.offer = new AdInfo();
                                }

                                item.offer.id = id;

                                item.offer.title = gameTitle;
                                item.offer.subtitle = gameSubtitle;
                                item.offer.type = gameType;
                                item.offer.adType = adType;
                                item.offer.url = h5Url;
                                item.offer.layoutType = layoutType;
                                item.offer.durationSeconds = durationSeconds;
                                item.offer.intervalSeconds = intervalSeconds;
                                item.offer.sortIndex = sortNum;

                                // The cap is created once per item with the application context
                                // and the offer id.
                                if (item.frequencyCap == null) {
                                    item.frequencyCap = new FrequencyCap(AppRuntime.getContext(), id);
                                }

                                // When AppRuntime.Fi() is true, the cap is reset on every load.
                                if (AppRuntime.Fi()) {
                                    item.frequencyCap.reset();
                                }

                                // The cap's max count is taken from sortIndex and its interval
                                // from intervalSeconds, narrowed to int.
                                item.frequencyCap.setMaxCount(item.offer.sortIndex);
                                item.frequencyCap.setIntervalSeconds((int) item.offer.intervalSeconds);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // The opt methods do not throw, so this is reached only when the top-level text is not
            // a JSON object, and every item stays unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Hides the item's ad; an unknown id is ignored.
     */
    public void pauseAd(String itemId) {
        PromoOverlay item = findItem(itemId);
        if (item != null) {
            item.hideAd();
        }
    }

    /**
     * Removes the item's views, then forgets its container if it has one.
     */
    public void closeAd(String itemId) {
        PromoOverlay item = findItem(itemId);
        if (item != null) {
            item.removeViews();
            discardContainer(itemId);
        }
    }

    /**
     * Nothing is shown unless the item has a cap and canShow allows it; note that showAt takes
     * width and height before x and y, unlike this method's parameters.
     */
    public void showAd(Activity activity, String itemId, int screenX, int screenY, int containerWidth, int containerHeight) {

        PromoOverlay item = findItem(itemId);
        if (item != null) {
            FrequencyCap fc = item.frequencyCap;
            if (fc != null && fc.canShow()) {
                item.showAt(activity, containerWidth, containerHeight, screenX, screenY);
                createContainer(activity, itemId);
            }
        }
    }

    /**
     * Nothing is reported when no listener is set or the item has no offer.
     */
    public void reportRewarded(PromoOverlay item) {

        if (listener != null) {
            if (item != null && item.offer != null) {

                listener.onAdRewarded(buildEventJson(item.offer, StringDecoder.decode(new byte[]{}, "")));
            }
        }
    }

    /**
     * Same guards as reportRewarded, but reports a click.
     */
    public void reportClicked(PromoOverlay item) {

        if (listener != null) {
            if (item != null && item.offer != null) {

                listener.onAdClicked(buildEventJson(item.offer, StringDecoder.decode(new byte[]{}, "")));
            }
        }
    }

    /**
     * Returns the live map, so changes made by callers alter this manager's state.
     */
    public Map<String, AdContainer> getContainers() {
        return activeContainers;
    }

    public void openInteractive(String itemId) {
        PromoOverlay item = findItem(itemId);
        if (item != null) {
            item.showAd();
        }
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The event is logged even when no listener is set; only the callback needs one.
     */
    public void reportShown(PromoOverlay item) {

        if (item != null && item.offer != null) {
            logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                    item.offer.id, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                    0, "", "", StringDecoder.decode(new byte[]{}, ""), item.offer.id);

            if (listener != null) {
                listener.onAdShown(buildEventJson(item.offer, StringDecoder.decode(new byte[]{}, "")));
            }
        }
    }

    /**
     * Logs a close event and then notifies the listener, with the same guards as reportShown.
     */
    public void reportClosed(PromoOverlay item) {

        if (item != null && item.offer != null) {
            logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                    item.offer.id, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                    0, "", "", StringDecoder.decode(new byte[]{}, ""), item.offer.id);

            if (listener != null) {
                listener.onAdClosed(buildEventJson(item.offer, StringDecoder.decode(new byte[]{}, "")));
            }
        }
    }

    /**
     * Builds a four-field JSON object of id, a fixed value, type and the given callback name;
     * putOpt leaves out a key whose value is null. A fallback string is returned when offer is
     * null or building fails.
     */
    private String buildEventJson(AdInfo offer, String callback) {

        try {
            if (offer != null) {
                JSONObject eventJson = new JSONObject();
                eventJson.putOpt(StringDecoder.decode(new byte[]{}, ""), offer.id);
                eventJson.putOpt(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                eventJson.putOpt(StringDecoder.decode(new byte[]{}, ""), offer.type);
                eventJson.putOpt(StringDecoder.decode(new byte[]{}, ""), callback);
                return eventJson.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return StringDecoder.decode(new byte[]{}, "");
    }
}
