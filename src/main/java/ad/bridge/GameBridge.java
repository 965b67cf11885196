/*
 * Static entry points that the game's script layer calls to reach native Android services: ad
 * availability and display, event tracking, remote config values, billing, vibration, and device
 * and locale information. Actions are mostly wrapped in task objects and posted to the AppRuntime
 * handler, so they run later on that handler's thread, after the call has returned. Queries that
 * return a value call AdHub, LauncherFacade, EventTracker or other helpers directly on the
 * caller's thread. The callback variants compute the same values and hand them back through
 * ExportJavaFunction.CallBackToJS. Shared state lives in the AdSessionManager, AdHub and
 * LauncherFacade singletons, and init is the method that marks AdSessionManager ready and
 * schedules ResumeServicesTask.
 */
package ad.bridge;

import static codec.StringDecoder.decode;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.a_2;
import com.appsflyer.ad.AdHub;
import com.appsflyer.AppRuntime;
import com.appsflyer.AnalyticsAgent;
import com.appsflyer.Attribution;
import com.appsflyer.netopt.netopt.NetOptCtrl;
import com.appsflyer.MaxMediation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.launcher.LauncherFacade;
import layaair.game.browser.ExportJavaFunction;
import app.report.DeviceIds;
import app.report.EventTracker;
import app.util.AppUtils;
import app.util.ConnectivityGate;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no instance state: every member is static and the only field is the log tag, so all shared
 * state sits in the singletons it calls.
 */
public class GameBridge {

    /**
     * Shared tag for every Log call in the class, computed once when the class loads.
     */
    static String TAG = decode(new byte[]{}, "");

    /**
     * Records the full error triple in AdSessionManager before delegating, so the common init path
     * runs only after the error is stored.
     */
    public static void init(final String game_uid, final int error_code, final String debug_info, final String error_message) {
        AdSessionManager.getInstance().setError(error_code, debug_info, error_message);
        init(debug_info);
    }

    /**
     * Same as the four-argument form, but stores an empty message, so setError receives a non-null
     * message on this path too.
     */
    public static void init(final String game_uid, final int error_code, final String debug_info) {
        AdSessionManager.getInstance().setError(error_code, debug_info, "");
        init(debug_info);
    }

    /**
     * Every init overload ends here. The ready flag is set before the task is posted, so
     * ResumeServicesTask, which runs at least 10 ms later on the handler, already sees ready as
     * true.
     */
    public static void init(String debug_info) {
        Log.v(TAG, decode(new byte[]{}, ""));
        AdSessionManager.getInstance().ready = true;
        // The 10 ms delay keeps the resume step out of the current call; it runs on the handler
        // after init has returned to the game.
        AppRuntime.getHandler().postDelayed(new ResumeServicesTask(), 10);
    }

    public static String getRdType() {
        Log.v(TAG, decode(new byte[]{}, ""));
        // The value is logged after retrieval, so the log shows exactly what the game received
        // from Attribution.
        String ret = Attribution.getRdType();
        Log.v(TAG, decode(new byte[]{}, "") + ret);
        return ret;
    }

    public static void resetState() {
        Log.v(TAG, decode(new byte[]{}, ""));
        // Unlike most actions here, flushEvents runs synchronously on the caller's thread rather
        // than being posted.
        LauncherFacade.getInstance().flushEvents();
    }

    public static boolean netOptIsSuccessUsed() {
        boolean ret = false;
        // When a_2.ss() is false, NetOptCtrl is never touched and the method returns false.
        if (a_2.ss()) {
            ret = NetOptCtrl.getInstance().isSuccessUsed();
        }
        Log.v(TAG, decode(new byte[]{}, "") + ret);
        return ret;
    }

    public static void netOpt(final int status) {
        Log.v(TAG, decode(new byte[]{}, "") + status);
        // The status is passed unchanged to NetOptControlTask; the change takes effect only when
        // the handler runs the task.
        AppRuntime.getHandler().post(new NetOptControlTask(status));
    }

    public static boolean hasRewardedVideoAd(String placementId) {
        Log.v(TAG, decode(new byte[]{}, ""));
        // A synchronous availability check; it lets the game test a placement before calling
        // showRewardedVideoAd, which reports nothing back.
        return AdHub.getInstance().hasRewardedVideo(placementId);
    }

    public static void showRewardedVideoAd(final String placementId) {
        Log.v(TAG, decode(new byte[]{}, ""));
        // The show is posted, so this returns before anything is displayed and gives the caller no
        // success signal, unlike showRewardedAdImmediate.
        AppRuntime.getHandler().post(new RewardedVideoTask(placementId));
    }

    public static boolean hasInterstitialAd(String placementId) {
        Log.v(TAG, decode(new byte[]{}, ""));
        return AdHub.getInstance().hasInterstitialAd(placementId);
    }

    public static void showInterstitialAd(final String placementId) {
        Log.v(TAG, decode(new byte[]{}, ""));
        AppRuntime.getHandler().post(new ShowInterstitialTask(placementId));
    }

    public static void showBannerAd(final int position) {
        Log.v(TAG, decode(new byte[]{}, ""));
        // The int position goes straight to ShowBannerTask, which defines what each value means.
        AppRuntime.getHandler().post(new ShowBannerTask(position));
    }

    public static void dismissBannerAd() {
        Log.v(TAG, decode(new byte[]{}, ""));
        // Both banner tasks go to the same handler with plain post, which runs them in posting
        // order, so a dismiss posted after a show runs after it.
        AppRuntime.getHandler().post(new DismissBannerTask());
    }

    public static String ipCountryCode() {
        Log.v(TAG, decode(new byte[]{}, ""));
        // The value comes from LauncherFacade.getSessionId(); callbackIpCountryCode reads the same
        // source and returns the same value.
        String ip_country_code = LauncherFacade.getInstance().getSessionId();
        Log.v(TAG, decode(new byte[]{}, "") + ip_country_code);
        return ip_country_code;
    }

    public static String countryLanguageCode() {
        Log.v(TAG, decode(new byte[]{}, ""));
        // Reads the locale from the app's resource configuration, while countryCode() uses
        // Locale.getDefault(), so the two can disagree if the app's configuration has been
        // changed.
        String country_language_code = AppRuntime.getContext().getResources().getConfiguration().locale.toString();
        Log.v(TAG, decode(new byte[]{}, "") + country_language_code);
        // An empty locale string skips normalization and is returned unchanged.
        if (!TextUtils.isEmpty(country_language_code)) {
            // Replaces one separator with another before splitting; note that String.split treats
            // its argument as a regular expression.
            country_language_code = country_language_code.replace(decode(new byte[]{}, ""), decode(new byte[]{}, ""));
            String[] langs = country_language_code.split(decode(new byte[]{}, ""));
            // Trims to two parts. A split that yields three pieces, such as a, b and c, returns a
            // plus the separator plus b; two or fewer pieces leave the replaced string as it is.
            if (langs.length > 2) {
                country_language_code = langs[0] + decode(new byte[]{}, "") + langs[1];
            }
        }
        Log.v(TAG, decode(new byte[]{}, "") + country_language_code);
        return country_language_code;
    }

    public static void onEvent(String key) {
        Log.v(TAG, decode(new byte[]{}, ""));
        // The key is captured in the task; tracking happens when the handler runs it.
        AppRuntime.getHandler().post(new TrackEventTask(key));
    }

    public static void onEvent(String key, String value) {
        Log.v(TAG, decode(new byte[]{}, ""));
        // The key and value are both captured in the task and sent later on the handler thread.
        AppRuntime.getHandler().post(new SendEventTask(key, value));
    }

    public static void onEventMap(String key, final String map_json) {
        Log.v(TAG, decode(new byte[]{}, ""));
        // The JSON is parsed on the caller's thread. When jsonToMap returns null, nothing is
        // posted and the event is dropped without any log line.
        final Map<String, String> map_value = AppUtils.jsonToMap(map_json);
        if (map_value != null) {
            AppRuntime.getHandler().post(new MapEventTask(key, map_value));
        }
    }

    public static void onEventMap(String key, final Map<String, String> map_value) {
        Log.v(TAG, decode(new byte[]{}, ""));
        // A null map is ignored; only a non-null map reaches MapEventTask.
        if (map_value != null) {
            AppRuntime.getHandler().post(new MapEventTask(key, map_value));
        }
    }

    public static void onEventValue(String key, final String map_json, final int int_value) {
        Log.v(TAG, decode(new byte[]{}, ""));
        // Unlike onEventMap, a null parse result is replaced with an empty HashMap, so the event
        // is still sent carrying only the int value.
        Map<String, String> map_value = AppUtils.jsonToMap(map_json);
        if (map_value == null) {
            map_value = new HashMap<String, String>();
        }
        // From this path the map is never null, so the null check in the map overload always
        // passes.
        onEventValue(key, map_value, int_value);
    }

    public static void onEventValue(String key, final Map<String, String> map_value, final int int_value) {
        Log.v(TAG, decode(new byte[]{}, ""));
        // A null map is skipped here; only direct callers of this overload can reach that case.
        if (map_value != null) {
            AppRuntime.getHandler().post(new MapIntEventTask(key, map_value, int_value));
        }
    }

    public static void onLoginSuccess(String uuid, String uid) {
        Log.v(TAG, decode(new byte[]{}, ""));
        // Login reporting is synchronous and is not posted to the handler.
        EventTracker.onLoginSuccess(uuid, uid);
    }

    /**
     * These short overloads fix immediate to false, so each report follows EventTracker's
     * non-immediate path.
     */
    public static void logEvent(String eventName) {
        logEvent(eventName, false);
    }

    public static void logEventNormal(String eventName, String properties) {
        logEventNormal(eventName, properties, false);
    }

    public static void logEventStatus(String eventName, String status) {
        logEventStatus(eventName, status, false);
    }

    public static void logEventNormal(String key, Map<String, Object> properties) {
        logEventNormal(key, properties, false);
    }

    public static void logEvent(String eventName, boolean immediate) {
        Log.v(TAG, decode(new byte[]{}, "") + eventName + decode(new byte[]{}, "") + immediate);
        // One fixed event name is excluded from counting; any other name is counted with an
        // increment of 1.
        if (decode(new byte[]{}, "").equals(eventName)) {
            // this event is not reported
        } else {
            EventTracker.logEventCount(eventName, 1, immediate);
        }
    }

    public static void logEventNormal(String eventName, String finalProperties, boolean immediate) {
        Log.v(TAG, decode(new byte[]{}, "") + eventName + decode(new byte[]{}, "") + immediate);
        // A null or empty properties string logs an error and skips reporting entirely.
        if (TextUtils.isEmpty(finalProperties)) {
            Log.e(TAG, decode(new byte[]{}, ""));
        } else {
            // Exceptions from logEventProperties are caught and printed, so a failed report never
            // propagates back to the game.
            try {
                EventTracker.logEventProperties(eventName, finalProperties, immediate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void logEventStatus(String eventName, String status, boolean immediate) {
        Log.v(TAG, decode(new byte[]{}, "") + eventName + decode(new byte[]{}, "") + status + decode(new byte[]{}, "") + immediate);
        // The same exclusion pattern as logEvent, with its own fixed name compared against
        // eventName.
        if (decode(new byte[]{}, "").equals(eventName)) {
            // this event is not reported
        } else {
            EventTracker.logEventStatus(eventName, status, immediate);
        }
    }

    public static void logEventNormal(String key, Map<String, Object> properties, boolean immediate) {
        Log.v(TAG, decode(new byte[]{}, "") + key + decode(new byte[]{}, "") + immediate);
        // This map overload has no empty check, unlike the string overload; properties go to
        // EventTracker as given.
        EventTracker.logEventMap(key, properties, immediate);
    }

    public static void logEventJson(String eventName, JSONObject json, boolean immediate) {
        // Passes straight through with no logging or checks.
        EventTracker.logEventJson(eventName, json, immediate);
    }

    public static void forwardToSdk(String key, String value, Object extra) {
        // The key, value and extra are forwarded unchanged to MaxMediation.c.
        MaxMediation.c(key, value, extra);
    }

    public static void setLogDebug(boolean isDebug) {
        Log.v(TAG, decode(new byte[]{}, "") + isDebug);
    }

    public static String getAttribution() {
        Log.v(TAG, decode(new byte[]{}, ""));
        return Attribution.getAttribution();
    }

    public static boolean checkAppInstalled(String packageName) {
        // Runs synchronously, using the application context held by AppRuntime.
        return AppUtils.isAppInstalled(AppRuntime.getContext(), packageName);
    }

    public static String getDeviceID() {
        Log.v(TAG, decode(new byte[]{}, ""));
        return ConnectivityGate.getDeviceId();
    }

    public static void openAppInPlay(final String packageId) {
        Log.v(TAG, decode(new byte[]{}, ""));
        // Opening the store page is posted, so it happens after this method returns.
        AppRuntime.getHandler().post(new OpenAppInPlayTask(packageId));
    }

    public static void openWebPage(String url) {
        Log.v(TAG, decode(new byte[]{}, "") + url);
        // The URL is logged before the task is posted; opening it happens on the handler.
        AppRuntime.getHandler().post(new OpenUrlTask(url));
    }

    public static void showRewardedAdWithCallback(Object callback, String placementId) {
        Log.v(TAG, decode(new byte[]{}, ""));
        // The video event is recorded before availability is checked, so it is tracked even when
        // no ad is ready.
        AdHub.getInstance().trackVideoEvent(placementId);
        boolean result = AdHub.getInstance().hasRewardedVideo(placementId);
        // The callback receives the availability result on the caller's thread, before any show
        // task is posted, so the script learns the outcome before the ad appears.
        ExportJavaFunction.CallBackToJS(callback, decode(new byte[]{}, ""), result);
        // The show is posted only when an ad was reported ready; on false the callback is the only
        // effect besides the tracked event.
        if (result) {
            AppRuntime.getHandler().post(new ShowRewardedFromCurrentTask(placementId));
        }
    }

    public static boolean isNetworkAvailable() {
        Log.v(TAG, decode(new byte[]{}, ""));
        return ConnectivityGate.isNetworkAvailable(AppRuntime.getContext());
    }

    public static void callbackNetworkAvailable(Object callback) {
        Log.v(TAG, decode(new byte[]{}, ""));
        // Same check as isNetworkAvailable, but the result is delivered through the callback
        // instead of being returned.
        boolean result = ConnectivityGate.isNetworkAvailable(AppRuntime.getContext());
        ExportJavaFunction.CallBackToJS(callback, decode(new byte[]{}, ""), result);
    }

    public static void callbackIpCountryCode(Object callback) {
        Log.v(TAG, decode(new byte[]{}, ""));
        String ip_country_code = LauncherFacade.getInstance().getSessionId();
        // Delivers the LauncherFacade.getSessionId() value, the same one ipCountryCode returns.
        ExportJavaFunction.CallBackToJS(callback, decode(new byte[]{}, ""), ip_country_code);
    }

    // vibrate
    public static void vibrateOneShot(int milliseconds, int amplitude) {
        // The duration and amplitude pass unchanged to the task; checking their ranges is left to
        // VibrateOneShotTask.
        AppRuntime.getHandler().post(new VibrateOneShotTask(milliseconds, amplitude));
    }

    public static void vibrateWaveform(String waveformTimeMillis, int repeat) {
        // The waveform arrives as a string, and parsing it is left to VibrateWaveformTask along
        // with the repeat index.
        AppRuntime.getHandler().post(new VibrateWaveformTask(waveformTimeMillis, repeat));
    }

    public static void vibrateCancel() {
        // Posted like the start calls, so it runs after any vibration request posted before it.
        AppRuntime.getHandler().post(new VibrateCancelTask());
    }

    //广告
    public static void adFlyShowIconAd(String id, int x, int y, int w, int h, boolean preload) {
        Log.v(TAG, decode(new byte[]{}, "") + id);
        // The x, y, w, h rectangle passes unchanged to the task; the preload flag exists only on
        // this provider's show call.
        AppRuntime.getHandler().post(new ShowAdFlyIconTask(id, x, y, w, h, preload));
    }

    public static void adFlyHideIconAd(String id) {
        Log.v(TAG, decode(new byte[]{}, "") + id);
        AppRuntime.getHandler().post(new HideAdFlyIconTask(id));
    }

    public static void cashCatShowIconAd(String id, int x, int y, int w, int h) {
        Log.v(TAG, decode(new byte[]{}, "") + id);
        // Shows this provider's icon in the given rectangle, posted like the other icon ads.
        AppRuntime.getHandler().post(new ShowCashCatIconAdTask(id, x, y, w, h));
    }

    public static void cashCatHideIconAd(String id) {
        Log.v(TAG, decode(new byte[]{}, "") + id);
        AppRuntime.getHandler().post(new HideCashCatIconAdTask(id));
    }

    public static void newbyearShowIconAd(String placementId, int x, int y, int w, int h) {
        Log.v(TAG, decode(new byte[]{}, "") + placementId);
        // The placement id and rectangle are captured and shown later on the handler.
        AppRuntime.getHandler().post(new ShowNewbyearIconAdTask(placementId, x, y, w, h));
    }

    public static void newbyearHideIconAd(String placementId) {
        Log.v(TAG, decode(new byte[]{}, "") + placementId);
        AppRuntime.getHandler().post(new HideNewbyearIconAdTask(placementId));
    }

    public static void newbyearOpenInteractive(String placementId) {
        Log.v(TAG, decode(new byte[]{}, "") + placementId);
        // Opening the interactive unit is posted; hiding uses HideInteractiveTask with the same
        // placement id.
        AppRuntime.getHandler().post(new OpenNewbyearInteractiveTask(placementId));
    }

    public static void newbyearHideInteractive(String placementId) {
        Log.v(TAG, decode(new byte[]{}, "") + placementId);
        AppRuntime.getHandler().post(new HideInteractiveTask(placementId));
    }

    public static void flatAdsHideIconAd(String id) {
        Log.v(TAG, decode(new byte[]{}, "") + id);
        AppRuntime.getHandler().post(new HideFlatIconAdTask(id));
    }

    public static void flatAdsShowIconAd(String id, int x, int y, int w, int h) {
        Log.v(TAG, decode(new byte[]{}, "") + id);
        // The rectangle is passed unchanged to ShowFlatIconAdTask.
        AppRuntime.getHandler().post(new ShowFlatIconAdTask(id, x, y, w, h));
    }

    public static void mediationLoadIconAd(String id) {
        Log.v(TAG, decode(new byte[]{}, ""));
        // These three mediation icon calls log without the id, unlike the provider-specific icon
        // calls.
        AppRuntime.getHandler().post(new MediationLoadIconTask(id));
    }

    public static void mediationShowIconAd(String id, int x, int y, int w, int h) {
        Log.v(TAG, decode(new byte[]{}, ""));
        AppRuntime.getHandler().post(new MediationShowIconTask(id, x, y, w, h));
    }

    public static void mediationHideIconAd(String id) {
        Log.v(TAG, decode(new byte[]{}, ""));
        AppRuntime.getHandler().post(new MediationHideIconTask(id));
    }

    public static void okSpinShowIconAd(String id, int x, int y, int w, int h) {
        Log.v(TAG, decode(new byte[]{}, "") + id);
        AppRuntime.getHandler().post(new ShowSpinIconAdTask(id, x, y, w, h));
    }

    public static boolean okSpinIsIconReady(String id) {
        Log.v(TAG, decode(new byte[]{}, "") + id);
        // A synchronous readiness check, with the result logged before it is returned.
        boolean result = AdHub.getInstance().okSpinIsIconReady(id);
        Log.v(TAG, decode(new byte[]{}, "") + result);
        return result;
    }

    public static void okSpinHideIconAd(String id) {
        Log.v(TAG, decode(new byte[]{}, "") + id);
        AppRuntime.getHandler().post(new HideSpinIconAdTask(id));
    }

    public static void okSpinLoadIconAd(String id) {
        Log.v(TAG, decode(new byte[]{}, "") + id);
        AppRuntime.getHandler().post(new LoadSpinIconAdTask(id));
    }

    public static boolean okSpinIsInteractiveReady(String id) {
        Log.v(TAG, decode(new byte[]{}, "") + id);
        // A synchronous check that returns AdHub's result without logging it.
        return AdHub.getInstance().okSpinIsInteractiveReady(id);
    }

    public static void okSpinOpenInteractive(String id) {
        Log.v(TAG, decode(new byte[]{}, "") + id);
        AppRuntime.getHandler().post(new OpenSpinInteractiveTask(id));
    }

    public static void openOfferWall(String offerId, boolean isCustomId) {
        Log.v(TAG, decode(new byte[]{}, ""));
        // The offer id and the isCustomId flag are both handed to the posted task.
        AppRuntime.getHandler().post(new OpenOfferWallTask(offerId, isCustomId));
    }

    public static boolean getBooleanValue(String key, boolean value) {
        // These remote value getters pass the second argument to LauncherFacade as the default and
        // return its answer directly.
        return LauncherFacade.getInstance().getBooleanValue(key, value);
    }

    public static float getNumberValue(String key, float value) {
        return LauncherFacade.getInstance().getNumberValue(key, value);
    }

    public static String getStringValue(String key, String value) {
        return LauncherFacade.getInstance().getStringValue(key, value);
    }

    public static boolean getEnableFunc(String funcName) {
        return LauncherFacade.getInstance().getEnableFunc(funcName);
    }

    public static long serverTimeMillisLong() {
        Log.v(TAG, decode(new byte[]{}, ""));
        // Returns LauncherFacade.getSessionDuration() as a long.
        return LauncherFacade.getInstance().getSessionDuration();
    }

    public static float serverTimeMillis() {
        Log.v(TAG, decode(new byte[]{}, ""));
        // The long is widened to float, which keeps exact integers only up to 16,777,216; for
        // example, 16,777,217 comes back as 16,777,216.
        return LauncherFacade.getInstance().getSessionDuration();
    }

    public static void callbackServerTimeMillis(Object callback) {
        Log.v(TAG, decode(new byte[]{}, ""));
        long result = LauncherFacade.getInstance().getSessionDuration();
        // The callback receives the full long value, with no float conversion.
        ExportJavaFunction.CallBackToJS(callback, decode(new byte[]{}, ""), result);
    }

    public static void consumeBillingIapPurchase(String orderId) {
        Log.v(TAG, decode(new byte[]{}, "") + orderId);
        // The billing calls run synchronously on the caller's thread, with the order id logged
        // first.
        LauncherFacade.getInstance().consumeBillingIapPurchase(orderId);
    }

    public static void launchBillingFlow(String orderId) {
        Log.v(TAG, decode(new byte[]{}, "") + orderId);
        LauncherFacade.getInstance().launchBillingFlow(orderId);
    }

    public static void launchBillingFlow(String skus, String uid) {
        Log.v(TAG, decode(new byte[]{}, "") + skus + decode(new byte[]{}, "") + uid);
        // The skus string and uid are logged, then passed unchanged to LauncherFacade.
        LauncherFacade.getInstance().launchBillingFlow(skus, uid);
    }

    public static boolean isBillingInitSuccess() {
        Log.v(TAG, decode(new byte[]{}, ""));
        // The result is logged before it is returned.
        boolean result = LauncherFacade.getInstance().isBillingInitSuccess();
        Log.v(TAG, decode(new byte[]{}, "") + result);
        return result;
    }

    public static void callbackBillingInitSuccess(Object callback) {
        Log.v(TAG, decode(new byte[]{}, ""));
        boolean result = LauncherFacade.getInstance().isBillingInitSuccess();
        // Same check as isBillingInitSuccess, but delivered through the callback.
        ExportJavaFunction.CallBackToJS(callback, decode(new byte[]{}, ""), result);
    }

    public static void callbackCountryCode(Object callback) {
        Log.v(TAG, decode(new byte[]{}, ""));
        // Reuses countryCode(), so the callback gets the default-locale country and not the
        // resource locale.
        String countryCode = countryCode();
        ExportJavaFunction.CallBackToJS(callback, decode(new byte[]{}, ""), countryCode);
    }

    public static String countryCode() {
        Log.v(TAG, decode(new byte[]{}, ""));
        // Locale.getCountry() returns an empty string when the default locale has no country.
        String countryCode = Locale.getDefault().getCountry();
        Log.v(TAG, decode(new byte[]{}, "") + countryCode);
        return countryCode;
    }

    public static void callbackCountryLanguageCode(Object callback) {
        Log.v(TAG, decode(new byte[]{}, ""));
        String result = countryLanguageCode();
        ExportJavaFunction.CallBackToJS(callback, decode(new byte[]{}, ""), result);
    }

    public static void callbackHasInterstitialAd(Object callback, String placementId) {
        Log.v(TAG, decode(new byte[]{}, ""));
        boolean result = AdHub.getInstance().hasInterstitialAd(placementId);
        ExportJavaFunction.CallBackToJS(callback, decode(new byte[]{}, ""), result);
    }

    public static void callbackHasRewardedVideo(Object callback, String placementId) {
        Log.v(TAG, decode(new byte[]{}, ""));
        boolean result = AdHub.getInstance().hasRewardedVideo(placementId);
        ExportJavaFunction.CallBackToJS(callback, decode(new byte[]{}, ""), result);
    }

    public static void pMaxGetConfig(final String config) {
        Log.v(TAG, decode(new byte[]{}, ""));
        // The list starts empty, so setBlockedIds always receives a list, even when parsing fails.
        List<Integer> blockedAdIds = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(config);
            JSONArray data = object.getJSONArray(decode(new byte[]{91, 10, 95, 85, 111, 15, 92, 22}, ""));
            for (int k = 0; k < data.length(); k++) {
                // Each entry must be an Integer. For data holding 3, 7 and then a string, the cast
                // fails at index 2 and the list passed on is 3 and 7.
                blockedAdIds.add((Integer) data.get(k));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LauncherFacade.getInstance().setBlockedIds(blockedAdIds);
    }

    public static void pMaxCommonCreate(final int id, final String config) {
        Log.v(TAG, decode(new byte[]{}, "") + id);
        try {
            Map<String, String> data = AppUtils.jsonToMap(config);
            // Only a non-null, non-empty map reaches trackEventMap; otherwise the raw config is
            // logged as an error.
            if (data != null && !data.isEmpty()) {
                LauncherFacade.getInstance().trackEventMap(id, data);
            } else {
                Log.e(TAG, decode(new byte[]{}, "") + config);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pMaxCreate(final int id, final String config, String attr) {
        Log.v(TAG, decode(new byte[]{}, "") + id);
        try {
            // Exceptions from pMaxCreate are caught and printed, so they never reach the game.
            LauncherFacade.getInstance().pMaxCreate(id, config, attr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stuffCreate(int id, String attr) {
        Log.v(TAG, decode(new byte[]{}, "") + id);
        try {
            // The id and attr go to trackEventValue; failures are caught and printed.
            LauncherFacade.getInstance().trackEventValue(id, attr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateOrderState(String skuId) {
        Log.v(TAG, decode(new byte[]{}, ""));
        // The skuId is passed unchanged to setUserId on the caller's thread.
        LauncherFacade.getInstance().setUserId(skuId);
    }

    public static void consumeGSpaceOrder(String ocPurchaseJson) {
        Log.v(TAG, decode(new byte[]{}, "") + ocPurchaseJson);
        // The purchase JSON is logged, then handled later by the posted task.
        AppRuntime.getHandler().post(new ConsumeGSpaceOrderTask(ocPurchaseJson));
    }

    public static void orderHistory(String orderHistoryJson) {
        Log.v(TAG, decode(new byte[]{}, ""));
        // The history JSON is passed unchanged to setCustomerId, synchronously.
        LauncherFacade.getInstance().setCustomerId(orderHistoryJson);
    }

    public static void queryCurrencyBalance(String queryCurrencyJson) {
        Log.v(TAG, decode(new byte[]{}, ""));
        // The query JSON is captured in a task and processed on the handler.
        AppRuntime.getHandler().post(new QueryBalanceTask(queryCurrencyJson));
    }

    public static void preLoadRewardedAd(String placementId) {
        Log.v(TAG, decode(new byte[]{}, ""));
        // Posts HasRewardedVideoTask and returns nothing; the game gets no availability result
        // from this call.
        AppRuntime.getHandler().post(new HasRewardedVideoTask(placementId));
    }

    public static void showMediationDebugger() {
        Log.v(TAG, decode(new byte[]{}, ""));
        try {
            // Uses the activity held by AdSessionManager; any exception from the debugger call is
            // caught and printed.
            MaxMediation.r(AdSessionManager.getInstance().getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getUID() {
        // getUid is called twice, once for the debug log and once for the return value.
        Log.d(TAG, decode(new byte[]{}, "") + DeviceIds.getUid());
        return DeviceIds.getUid();
    }

    public static String getIDFA() {
        Log.v(TAG, decode(new byte[]{}, ""));
        return ConnectivityGate.getIdfa();
    }

    public static boolean showRewardedAdImmediate(String placementId) {
        Log.v(TAG, decode(new byte[]{}, ""));
        AdHub.getInstance().trackVideoEvent(placementId);
        // Same check-then-post sequence as showRewardedAdWithCallback, with the video event
        // tracked first.
        boolean isAdSuccess = AdHub.getInstance().hasRewardedVideo(placementId);
        if (isAdSuccess) {
            AppRuntime.getHandler().post(new ShowRewardedFromCurrentTask(placementId));
            // True means a show task was posted, not that the ad has been displayed.
            return true;
        }
        return false;
    }


    public static void rewardedAdBtnExposure(String adId) {
        Log.v(TAG, decode(new byte[]{}, ""));
        // Button exposure is reported through AdHub's banner event tracker, keyed by adId.
        AdHub.getInstance().trackBannerEvent(adId);
    }

    public static void reportError(String msg) {
        Log.v(TAG, decode(new byte[]{}, ""));
        // The message is passed unchanged to AnalyticsAgent.reportError.
        AnalyticsAgent.reportError(msg);
    }

    public static void gameLog(String message) {
        // The game's message becomes the verbose log text under this class's tag, with no prefix.
        Log.v(TAG, message);
    }
}
