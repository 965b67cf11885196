package app.realtime;

import android.text.TextUtils;
import android.util.Log;

import app.event.EventBus;
import app.event.EventType;
import app.net.Envelope;
import app.net.Message;
import app.sync.ServerClock;
import app.sync.SyncMessageHandler;
import app.util.AppUtils;
import com.appsflyer.AppRuntime;
import com.appsflyer.GsonProvider;

import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The realtime channel to the order server. Envelopes go out as JSON text; each frame that comes
 * back ({type, data}) is posted on the EventBus as a RESPONSE Message. The server's address is the
 * preference SERVER_URL_KEY; the server's handshake Date sets the ServerClock. What is sent before the
 * channel opens goes out once it opens.
 */
public class WebSocketClient {
    public static final String SERVER_URL_KEY = "order_server_url";
    private static final String TAG = "WebSocketClient";
    private static final WebSocketClient instance = new WebSocketClient();

    private org.java_websocket.client.WebSocketClient socket;
    private final List<Envelope> unsent = new ArrayList<>();

    public static WebSocketClient getInstance() {
        return instance;
    }

    public synchronized void connect() {
        if (socket != null && !socket.isClosed()) {
            return;
        }
        String url = AppUtils.getStringPref(AppRuntime.getContext(), SERVER_URL_KEY, "");
        if (TextUtils.isEmpty(url)) {
            Log.w(TAG, "no order server set");
            return;
        }
        EventBus.getInstance().register(SyncMessageHandler.getInstance(), EventType.RESPONSE);
        socket = new Channel(URI.create(url));
        socket.connect();
    }

    public boolean isConnected() {
        org.java_websocket.client.WebSocketClient current = socket;
        return current != null && current.isOpen();
    }

    // false when the channel is not open yet: it keeps the envelope, starts connecting and sends
    // what it kept once the channel opens
    public synchronized boolean sendEvent(Envelope envelope) {
        if (!isConnected()) {
            unsent.add(envelope);
            connect();
            return false;
        }
        socket.send(GsonProvider.Gv().toJson(envelope));
        return true;
    }

    private synchronized void sendUnsent() {
        for (Envelope envelope : unsent) {
            socket.send(GsonProvider.Gv().toJson(envelope));
        }
        unsent.clear();
    }

    private static class Channel extends org.java_websocket.client.WebSocketClient {

        Channel(URI uri) {
            super(uri);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
                ServerClock.getInstance().setServerTime(format.parse(handshake.getFieldValue("Date")).getTime());
            } catch (Exception e) {
                Log.w(TAG, "no server time: " + e);
            }
            instance.sendUnsent();
        }

        @Override
        public void onMessage(String text) {
            try {
                JSONObject frame = new JSONObject(text);
                EventBus.getInstance().post(EventType.RESPONSE, new Message(frame.optString("type"), frame.optString("data")));
            } catch (Exception e) {
                Log.e(TAG, "bad frame: " + text);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            Log.v(TAG, "closed " + code + " " + reason);
        }

        @Override
        public void onError(Exception e) {
            Log.e(TAG, "channel error: " + e);
        }
    }
}
