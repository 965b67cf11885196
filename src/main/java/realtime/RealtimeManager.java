package realtime;

import app.realtime.WebSocketClient;

/**
 * Keeps the realtime channel to the order server open; the server sends its state on connect.
 */
public class RealtimeManager {
    private static final RealtimeManager instance = new RealtimeManager();

    public static RealtimeManager getInstance() {
        return instance;
    }

    public void refreshState() {
        WebSocketClient.getInstance().connect();
    }
}
