package billing;

import app.sync.SyncMessageHandler;

import java.util.List;
import java.util.Map;

/**
 * LauncherFacade's other backend for the game's order-server requests: SyncMessageHandler's requests.
 */
public class BillingManager2 {
    private static final BillingManager2 instance = new BillingManager2();

    public static BillingManager2 getInstance() {
        return instance;
    }

    public void sendPayload(int id, String value) {
        SyncMessageHandler.getInstance().requestByEmail(id, value);
    }

    public void purchase(int id, Map<String, String> values) {
        SyncMessageHandler.getInstance().requestFiltered(id, values);
    }

    public void refreshHistory(String raw) {
        SyncMessageHandler.getInstance().submitRaw(raw);
    }

    public void clear(String json) {
        SyncMessageHandler.getInstance().parseAndSubmit(json);
    }

    public void queryProducts(List<Integer> ids) {
        SyncMessageHandler.getInstance().requestItemsByIds(ids);
    }

    public void queryHistory() {
        SyncMessageHandler.getInstance().requestAll();
    }
}
