/*
 * Routes launcher-level calls to one of two backends, chosen anew by isReady() on each call. The
 * calls covered are event tracking, billing, config reads, session identifiers, lifecycle
 * callbacks and refreshes. In ready mode they go to classes such as SyncMessageHandler,
 * PendingPurchaseManager, remoteconfig.ConfigStore and UserSession; otherwise to OrderRequests,
 * BillingManager, settings.ConfigStore and SessionState. The timing reports share sendTimedEvent,
 * which builds a JSON object for EventTracker.
 */
package app.launcher;

import billing.BillingManager;
import billing.OrderRequests;
import billing.ElapsedClock;
import app.billing.BillingFacade;
import realtime.RealtimeManager;
import app.report.EventTracker;
import app.sync.PendingPurchaseManager;
import app.sync.ServerClock;
import app.sync.SyncMessageHandler;
import app.util.ConnectivityGate;
import codec.StringDecoder;
import remote.config.ConfigController;
import remoteconfig.ConfigStore;
import remote.config.UserSession;
import settings.NetOptManager;
import settings.SessionState;
import analytics.Analytics;
import analytics.AnalyticsEvents;
import metrics.Metrics;
import metrics.MetricsEvents;
import bootstrap.AppBootstrap;
import local.LocalRealtime;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.AnalyticsAgent;
import com.appsflyer.Attribution;
import com.appsflyer.MaxMediation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LauncherFacade {
    private static final LauncherFacade instance = new LauncherFacade();

    private long sessionStartMillis = System.currentTimeMillis();
    /**
     * Incremented by reportLaunchCount on each call and never reset here.
     */
    private int launchCount = 0;
    
    public static LauncherFacade getInstance() {
        return instance;
    }

    /**
     * The timing reports pass this flag to sendTimedEvent, which adds a true debug entry to the
     * event only when it holds.
     */
    private boolean isDebug() {
        return com.appsflyer.AppRuntime.isDebuggable();
    }

    private LauncherFacade() {
    }

    /**
     * The two modes start EventTracker differently: ready mode with the application alone, the
     * other with an extra decoded string argument.
     */
    public void initLauncher(Application app) {
        if (isReady()) {
            EventTracker.init(app);
        } else {
            EventTracker.init(app, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * pMaxCreate also reaches these senders, through the map variant below.
     */
    public void trackEventValue(int eventId, String value) {
        if (isReady()) {
            SyncMessageHandler.getInstance().sendItem(eventId, value);
        } else {
            OrderRequests.getInstance().trackEventValue(eventId, value);
        }
    }

    public void trackEventMap(int eventId, Map<String, String> jsonMap) {
        if (isReady()) {
            SyncMessageHandler.getInstance().sendItemList(eventId, jsonMap);
        } else {
            OrderRequests.getInstance().trackEventMap(eventId, jsonMap);
        }
    }

    /**
     * Passes an empty sub; in ready mode sub is not used at all, because
     * BillingFacade.launchBillingFlow takes only the SKU.
     */
    public void launchBillingFlow(String skuId) {
        launchBillingFlow(skuId, "");
    }

    public void launchBillingFlow(String skuId, String sub) {
        if (isReady()) {
            BillingFacade.launchBillingFlow(skuId);
        } else {
            BillingManager.getInstance().launchBillingFlow(skuId, sub);
        }
    }

    public void consumeBillingIapPurchase(String token) {
        if (isReady()) {
            PendingPurchaseManager.getInstance().consumeBillingIapPurchase(token);
        } else {
            BillingManager.getInstance().consumeBillingIapPurchase(token);
        }
    }

    /**
     * Ready mode hands the id to SyncMessageHandler.submitRaw as given, whereas setUserId below
     * goes through parseAndSubmit.
     */
    public void setCustomerId(String customerId) {
        if (isReady()) {
            SyncMessageHandler.getInstance().submitRaw(customerId);
        } else {
            OrderRequests.getInstance().setCustomerId(customerId);
        }
    }

    public void setUserId(String userId) {
        if (isReady()) {
            SyncMessageHandler.getInstance().parseAndSubmit(userId);
        } else {
            OrderRequests.getInstance().setUserId(userId);
        }
    }

    public void reportLaunch() {
        if (isReady()) {
            // Both modes attach the connectivity state of the AppRuntime context to the launch
            // event; only the tracker and the event constant differ.
            Analytics.getInstance().track(AnalyticsEvents.EVENT_LAUNCH_REPORT, ConnectivityGate.isConnected(com.appsflyer.AppRuntime.getContext()));
        } else {
            Metrics.getInstance().track(MetricsEvents.EVENT_LAUNCH_REPORT, ConnectivityGate.isConnected(com.appsflyer.AppRuntime.getContext()));
        }
    }

    public boolean isBillingInitSuccess() {
        if (isReady()) {
            return PendingPurchaseManager.getInstance().isBillingInitSuccess();
        } else {
            return BillingManager.getInstance().isBillingInitSuccess();
        }
    }

    /**
     * Ready mode returns ConfigController's sampling percent; otherwise NetOptManager's max score
     * comes back from the same getter.
     */
    public float getVolume() {
        if (isReady()) {
            float p = ConfigController.getInstance().getSamplingPercent();
            return p;
        }
        return NetOptManager.getInstance().getMaxScore();
    }

    public float getFloatValue() {
        if (isReady()) {
            float i = ConfigStore.getInstance().getSamplingRate();
            return i;
        }
        // The fully qualified settings.ConfigStore is the fallback store, separate from the
        // imported remoteconfig.ConfigStore used in ready mode. The keyed getters below follow the
        // same split and pass the key and default through unchanged.
        return settings.ConfigStore.getInstance().getMultiplier();
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        if (isReady()) {
            return ConfigStore.getInstance().getBooleanValue(key, defaultValue);
        }
        return settings.ConfigStore.getInstance().getBooleanValue(key, defaultValue);
    }

    public boolean getEnableFunc(String key) {
        if (isReady()) {
            return ConfigStore.getInstance().getEnableFunc(key);
        }
        return settings.ConfigStore.getInstance().getEnableFunc(key);
    }

    public float getNumberValue(String key, float defaultValue) {
        if (isReady()) {
            return ConfigStore.getInstance().getNumberValue(key, defaultValue);
        }
        return settings.ConfigStore.getInstance().getNumberValue(key, defaultValue);
    }

    public String getStringValue(String key, String defaultValue) {
        if (isReady()) {
            return ConfigStore.getInstance().getStringValue(key, defaultValue);
        }
        return settings.ConfigStore.getInstance().getStringValue(key, defaultValue);
    }

    /**
     * LauncherDialogManager.openStoreOrUrl passes this value to AppUtils.openStoreIntent as the
     * channel.
     */
    public String getChannel() {
        if (isReady()) {
            return ConfigController.getInstance().getStoredId();
        }
        return NetOptManager.getInstance().getBaseUrl();
    }

    public String getDeviceIdentity() {
        if (isReady()) {
            return UserSession.getInstance().getUserDataJson();
        }
        return SessionState.getInstance().getExtrasJson();
    }

    /**
     * Ready mode returns UserSession's cached device key; the other mode returns SessionState's
     * app key.
     */
    public String getSessionId() {
        if (isReady()) {
            return UserSession.getInstance().getCachedDeviceKey();
        } else {
            return SessionState.getInstance().getAppKey();
        }
    }

    /**
     * Returns getServerTime from ServerClock in ready mode, or from ElapsedClock otherwise; no
     * duration is computed here.
     */
    public long getSessionDuration() {
        if (isReady()) {
            long millis = ServerClock.getInstance().getServerTime();
            return millis;
        }
        long l = ElapsedClock.getInstance().getServerTime();
        return l;
    }

    public boolean isFeatureOn() {
        if (isReady()) {
            return ConfigController.getInstance().isEnabled();
        }
        return NetOptManager.getInstance().isEnabled();
    }

    /**
     * Each report method below takes the time since launch from AppRuntime and sends it under its
     * own decoded name. sendTimedEvent leaves the time out when it is not positive or is two
     * minutes or more.
     */
    public void reportPauseTime() {
        long sessionDuration = com.appsflyer.AppRuntime.getTimeSinceLaunch();
        sendTimedEvent(StringDecoder.decode(new byte[]{}, ""), sessionDuration, isDebug());
    }

    public void reportFrameTime() {
        long sessionDuration = com.appsflyer.AppRuntime.getTimeSinceLaunch();
        sendTimedEvent(StringDecoder.decode(new byte[]{}, ""), sessionDuration, isDebug());
    }

    public void reportSessionTime() {
        long sessionDuration = com.appsflyer.AppRuntime.getTimeSinceLaunch();
        sendTimedEvent(StringDecoder.decode(new byte[]{}, ""), sessionDuration, isDebug());
    }

    public void reportLaunchCount() {
        // The counter is bumped before sending, but its value is not put into the event.
        launchCount++;
        long sessionDuration = com.appsflyer.AppRuntime.getTimeSinceLaunch();
        sendTimedEvent(StringDecoder.decode(new byte[]{}, ""), sessionDuration, isDebug());
    }

    public void reportBackgroundTime() {
        long sessionDuration = com.appsflyer.AppRuntime.getTimeSinceLaunch();
        sendTimedEvent(StringDecoder.decode(new byte[]{}, ""), sessionDuration, isDebug());
    }

    /**
     * Both events carry time -1, so sendTimedEvent never attaches a duration; each holds only its
     * name and, when debuggable, the debug entry.
     */
    public void reportExit() {
        boolean isDebug = isDebug();
        sendTimedEvent(StringDecoder.decode(new byte[]{}, ""), -1, isDebug);
        sendTimedEvent(StringDecoder.decode(new byte[]{}, ""), -1, isDebug);
    }

    public void refreshNetState() {
        if (isReady()) {
            ConfigController.getInstance().syncFeatureState();
        } else {
            NetOptManager.getInstance().refreshNetOpt();
        }
    }

    /**
     * Parameters map by position onto showAlert: title becomes the message, and isExit decides
     * whether the neutral button or a cancel ends the process. errorUrl becomes the store app, and
     * offlineUrl the URL.
     */
    public void showDialog(String title, boolean isExit, String errorUrl, String offlineUrl) {
        LauncherDialogManager.getInstance().showAlert(title, isExit, errorUrl, offlineUrl);
    }

    /**
     * Ready mode passes the ids to SyncMessageHandler.requestItemsByIds; otherwise
     * OrderRequests.setBlockedIds receives them.
     */
    public void setBlockedIds(List<Integer> blockedIds) {
        if (isReady()) {
            SyncMessageHandler.getInstance().requestItemsByIds(blockedIds);
        } else {
            OrderRequests.getInstance().setBlockedIds(blockedIds);
        }
    }

    public void flushEvents() {
        if (isReady()) {
            SyncMessageHandler.getInstance().requestAll();
        } else {
            OrderRequests.getInstance().flushEvents();
        }
    }

    // selects which of the two backend implementations handles each call
    public boolean isReady() {
        // Nothing is cached here, so each dispatching method follows whatever rs() returns at the
        // moment of that call.
        return com.appsflyer.a_2.rs();
    }

    /**
     * Delegates all work to AppBootstrap and, unlike initLauncher, does not consult isReady.
     */
    public void init(Application app) {
        AppBootstrap.getInstance().init(app);
    }

    /**
     * Puts the name under a decoded key, the time only when it is 1 to 119999 ms, and a true debug
     * entry only when isDebug is set. Example: a time of 90000 is attached, while 120000 or -1 is
     * left out. A JSON failure is printed and the event is dropped.
     */
    private void sendTimedEvent(String eventName, long time, boolean isDebug) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, ""), eventName);
            // only durations under two minutes are attached
            if (time > 0 && time < 2 * 60 * 1000) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, ""), time);
            }
            if (isDebug) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, ""), true);
            }
            // All timing events are logged under one decoded event key, with the specific name
            // carried inside the object.
            EventTracker.logEventObject(StringDecoder.decode(new byte[]{}, ""), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ready mode attaches the activity to PendingPurchaseManager; otherwise it is registered with
     * BillingManager.
     */
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (isReady()) {
            PendingPurchaseManager.getInstance().attachToActivity(activity);
        } else {
            BillingManager.getInstance().register(activity);
        }
    }

    /**
     * Both modes first track a resume event, then call AnalyticsAgent and Attribution. Ready mode
     * then calls BillingFacade.onResume before MaxMediation and ends with PendingPurchaseManager,
     * while the other mode ends with BillingManager.
     */
    public void onActivityResumed(@NonNull Activity activity) {
        if (isReady()) {
            Analytics.getInstance().track(AnalyticsEvents.EVENT_ACTIVITY_RESUMED, null);
            AnalyticsAgent.onResume(activity);
            Attribution.onResume();
            BillingFacade.onResume(activity);
            MaxMediation.onResume(activity);
            PendingPurchaseManager.getInstance().onResume(activity);
        } else {
            Metrics.getInstance().track(MetricsEvents.EVENT_ACTIVITY_RESUMED, null);
            AnalyticsAgent.onResume(activity);
            Attribution.onResume();
            MaxMediation.onResume(activity);
            BillingManager.getInstance().onResume(activity);
        }
    }

    /**
     * Mirrors onActivityResumed with pause calls, except that ready mode has no BillingFacade
     * step.
     */
    public void onActivityPaused(@NonNull Activity activity) {
        if (isReady()) {
            Analytics.getInstance().track(AnalyticsEvents.EVENT_ACTIVITY_PAUSED, null);
            AnalyticsAgent.onPause(activity);
            Attribution.onPause();
            MaxMediation.onPause(activity);
            PendingPurchaseManager.getInstance().onPause(activity);
        } else {
            Metrics.getInstance().track(MetricsEvents.EVENT_ACTIVITY_PAUSED, null);
            AnalyticsAgent.onPause(activity);
            Attribution.onPause();
            MaxMediation.onPause(activity);
            BillingManager.getInstance().onPause(activity);
        }
    }

    /**
     * BillingFacade.destroy runs in whichever mode isReady reports.
     */
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (isReady()) {
            BillingFacade.destroy(activity);
        } else {
            BillingFacade.destroy(activity);
        }
    }

    public void onLaunchReady() {
    }

    public void onLaunchIdle() {}

    public void refreshState() {
        if (isReady()) {
            RealtimeManager.getInstance().refreshState();
        } else {
            LocalRealtime.getInstance().refreshState();
        }
    }

    /**
     * Builds a map with eventName under one decoded key, and adds msg under a second key only when
     * it is non-null and non-empty; otherwise the result is a one-entry map. trackEventMap then
     * makes its own isReady choice of sender.
     */
    public void pMaxCreate(int i, String eventName, String msg) {
        if (isReady()) {
            Map<String, String> jsonMap = new HashMap<>();
            jsonMap.put(StringDecoder.decode(new byte[]{}, ""), eventName);
            if (!TextUtils.isEmpty(msg)) {
                jsonMap.put(StringDecoder.decode(new byte[]{}, ""), msg);
            }
            trackEventMap(i, jsonMap);
        } else {
            Map<String, String> jsonMap = new HashMap<>();
            jsonMap.put(StringDecoder.decode(new byte[]{}, ""), eventName);
            if (!TextUtils.isEmpty(msg)) {
                jsonMap.put(StringDecoder.decode(new byte[]{}, ""), msg);
            }
            trackEventMap(i, jsonMap);
        }
    }
}
