package bootstrap;

import android.app.Application;
import android.util.Log;

import app.event.EventBus;
import app.event.EventListener;
import app.event.EventType;
import app.feed.ConfigResponse;
import app.launcher.LauncherFacade;
import app.net.Message;
import app.sync.PendingPurchaseManager;
import com.appsflyer.ad.AdHub;
import com.appsflyer.GsonProvider;
import settings.ConfigStore;
import settings.NetOptManager;
import settings.SessionState;

import org.json.JSONObject;

/**
 * Starts the app's parts: the ad side, the event pipeline, billing and consent. The remote config
 * comes from the game server over the realtime channel: a frame whose data carries settings (options)
 * goes to settings' ConfigStore, SessionState and NetOptManager.
 */
public class AppBootstrap implements EventListener {
    private static final AppBootstrap instance = new AppBootstrap();

    public static AppBootstrap getInstance() {
        return instance;
    }

    public void init(Application application) {
        AdHub.getInstance().init(application);
        LauncherFacade.getInstance().initLauncher(application);
        PendingPurchaseManager.getInstance().init();
        app.ads5.AdManager.getInstance().init(application);
        EventBus.getInstance().register(this, EventType.RESPONSE);
    }

    @Override
    public void onEvent(EventType eventType, Object data) {
        String body = ((Message) data).body;
        ConfigResponse response = new ConfigResponse();
        try {
            response.data = GsonProvider.Gv().fromJson(body, ConfigResponse.Config.class);
            if (response.data == null || response.data.options == null) {
                return;
            }
            ConfigStore.getInstance().cacheSettingsJson(GsonProvider.Gv().toJson(response));
            ConfigStore.getInstance().updateConfig(response);
            SessionState.getInstance().setResponse(response.data);
            NetOptManager.getInstance().applyConfig(response.data.flags, new JSONObject(body));
        } catch (Exception e) {
            Log.v("AppBootstrap", "no config: " + e);
        }
    }
}
