/*
 * Builds request objects for the order server and sends each through WebSocketClient.sendEvent,
 * returning whether that call accepted it. Incoming messages arrive through onEvent, which parses
 * the body as JSON. It copies a settings block into ConfigStore and an assets block into
 * ConfigController, posting an event bus notice after each. One shared instance serves both
 * directions.
 */
package app.sync;

import android.util.Log;

import app.api.Config;
import app.event.EventBus;
import app.event.EventListener;
import app.event.EventType;
import app.model.EmptyResponse;
import app.model.IdListResponse;
import app.model.ItemListResponse;
import app.model.ItemResponse;
import app.model.UserResponse;
import app.net.Message;
import app.realtime.SocketEvents;
import app.realtime.WebSocketClient;
import com.appsflyer.GsonProvider;
import remote.config.ConfigController;
import remote.config.ConfigStore;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The game's requests to the order server, and the server's state as it comes back: its config
 * (the catalogue) goes to ConfigStore (SOCKET CONFIG_UPDATED), the items it granted to
 * ConfigController (SYNC).
 */
public class SyncMessageHandler implements EventListener {
    private static final String TAG = "SyncMessageHandler";
    private static final SyncMessageHandler instance = new SyncMessageHandler();

    public static SyncMessageHandler getInstance() {
        return instance;
    }

    public boolean sendItem(int id, String value) {
        ItemResponse request = new ItemResponse();
        request.data.id = id;
        request.data.value = value;
        return WebSocketClient.getInstance().sendEvent(request);
    }

    public boolean sendItemList(int id, Map<String, String> values) {
        ItemListResponse request = new ItemListResponse();
        request.data.items = new ArrayList<>();
        // Each map entry becomes one item carrying the same id, with the key as its type and the
        // map value as its value; an empty map still sends a request with an empty item list.
        for (Map.Entry<String, String> entry : values.entrySet()) {
            ItemListResponse.ItemEntry item = new ItemListResponse.ItemEntry();
            item.id = id;
            item.type = entry.getKey();
            item.value = entry.getValue();
            request.data.items.add(item);
        }
        return WebSocketClient.getInstance().sendEvent(request);
    }

    public boolean submitRaw(String raw) {
        UserResponse request = new UserResponse();
        request.data.payload = raw;
        return WebSocketClient.getInstance().sendEvent(request);
    }

    public boolean parseAndSubmit(String json) {
        UserResponse request = new UserResponse();
        // The whole JSON must map onto UserData; a parse error is logged and returns false without
        // sending.
        try {
            request.data = GsonProvider.Gv().fromJson(json, UserResponse.UserData.class);
        } catch (Exception e) {
            Log.e(TAG, "not user data: " + json);
            return false;
        }
        // A parse that yields null also returns false, and the short-circuit means nothing is sent
        // in that case.
        return request.data != null && WebSocketClient.getInstance().sendEvent(request);
    }

    public boolean requestItemsByIds(List<Integer> ids) {
        IdListResponse request = new IdListResponse();
        request.data.ids = ids;
        return WebSocketClient.getInstance().sendEvent(request);
    }

    public boolean requestAll() {
        return WebSocketClient.getInstance().sendEvent(new EmptyResponse());
    }

    @Override
    public void onEvent(EventType eventType, Object data) {
        // The cast sits outside the try, so an event whose data is not a Message throws
        // ClassCastException to the poster instead of being logged.
        String body = ((Message) data).body;
        try {
            JSONObject json = new JSONObject(body);
            // The two checks are independent: a body with both settings and assets updates both
            // stores and posts two events, settings first.
            if (json.has("settings")) {
                ConfigStore.getInstance().setPayload(GsonProvider.Gv().fromJson(body, Config.ConfigWrapper.class));
                EventBus.getInstance().post(EventType.SOCKET, SocketEvents.Kind.CONFIG_UPDATED);
            }
            if (json.has("assets")) {
                // The parsed assets replace ConfigController's config field outright; nothing is
                // merged with the previous value.
                ConfigController.getInstance().config = GsonProvider.Gv().fromJson(body, ConfigController.Assets.class);
                EventBus.getInstance().post(EventType.SYNC, null);
            }
        } catch (Exception e) {
            Log.e(TAG, "not a state: " + body);
        }
    }
}
