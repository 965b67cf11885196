/*
 * Singleton that forwards each call to one SyncMessageHandler request and drops the boolean saying
 * whether the socket accepted it, so callers cannot see a failed send. The names differ from the
 * requests sent: setBlockedIds asks for items by id, setCustomerId sends raw user data, and
 * flushEvents asks for everything.
 */
package billing;

import app.sync.SyncMessageHandler;

import java.util.List;
import java.util.Map;

/**
 * LauncherFacade's other backend for the game's order-server requests: SyncMessageHandler's requests.
 */
public class OrderRequests {
    private static final OrderRequests instance = new OrderRequests();

    public static OrderRequests getInstance() {
        return instance;
    }

    public void trackEventValue(int id, String value) {
        SyncMessageHandler.getInstance().sendItem(id, value);
    }

    public void trackEventMap(int id, Map<String, String> values) {
        SyncMessageHandler.getInstance().sendItemList(id, values);
    }

    public void setCustomerId(String raw) {
        SyncMessageHandler.getInstance().submitRaw(raw);
    }

    public void setUserId(String json) {
        SyncMessageHandler.getInstance().parseAndSubmit(json);
    }

    public void setBlockedIds(List<Integer> ids) {
        SyncMessageHandler.getInstance().requestItemsByIds(ids);
    }

    public void flushEvents() {
        SyncMessageHandler.getInstance().requestAll();
    }
}
