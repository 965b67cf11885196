// Stand-in for the game's order server (a game server the app talks to over a WebSocket): a
// Java-WebSocket server on loopback. Frames are {type, data}. On connect it sends the player's state
// {settings: the config it was given (the catalogue), assets: what it granted}, and the granted items
// again whenever they change. It answers each frame the app sends with the same type and
// {body: {res, token}}, from the frame's own values: a purchase to verify (appKey = the Play purchase
// JSON, packageName) is granted when it is purchased (purchaseState 1) for this package, as an item
// waiting for delivery (etag = its token); a subscription order (productId, orderId, purchaseToken) is
// granted for PERIOD_SECONDS; a delivery (title = the item's token) takes the item off; an empty
// request asks for the whole state again. Java-WebSocket's handshake carries the server's Date.
package orderserver;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class OrderServer extends WebSocketServer {
    private static final long PERIOD_SECONDS = 30L * 24 * 3600;

    private final CountDownLatch started = new CountDownLatch(1);
    private final List<JSONObject> assets = new ArrayList<>();
    private final List<JSONObject> received = new ArrayList<>();
    private JSONObject settings;

    public OrderServer() {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        setReuseAddr(true);
    }

    /** Starts on a free loopback port and returns its ws:// address. */
    public String startAndGetUrl() throws InterruptedException {
        start();
        started.await(10, TimeUnit.SECONDS);
        return "ws://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + getPort();
    }

    /** The config it sends with the state (its settings' tags name the catalogue's products). */
    public synchronized void setSettings(String json) throws JSONException {
        settings = new JSONObject(json);
    }

    /** The data of each frame received so far. */
    public synchronized List<JSONObject> getReceived() {
        return new ArrayList<>(received);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.send(frame("", state(true)));
    }

    @Override
    public synchronized void onMessage(WebSocket conn, String text) {
        try {
            JSONObject frame = new JSONObject(text);
            JSONObject data = frame.optJSONObject("data");
            data = data == null ? new JSONObject() : data;
            received.add(data);
            String granted = assets.toString();
            JSONObject answer = answer(data);
            conn.send(frame(frame.optString("type"), new JSONObject().put("body", answer)));
            if (data.length() == 0 || !granted.equals(assets.toString())) {
                conn.send(frame(frame.optString("type"), state(data.length() == 0)));
            }
        } catch (JSONException e) {
            conn.send("{\"type\":\"\",\"data\":{\"error\":\"bad request\"}}");
        }
    }

    private JSONObject answer(JSONObject data) throws JSONException {
        JSONObject answer = new JSONObject();
        if (data.has("appKey")) {
            JSONObject purchase = new JSONObject(data.getString("appKey"));
            String token = purchase.optString("purchaseToken");
            boolean valid = purchase.optInt("purchaseState") == 1 && !token.isEmpty()
                    && purchase.optString("packageName", data.optString("packageName")).equals(data.optString("packageName"));
            if (valid && find(token) == null) {
                assets.add(asset(purchase.optString("productId"), token, 0));
            }
            return answer.put("res", valid ? 200 : -1).put("token", token);
        }
        if (data.has("purchaseToken")) {
            boolean valid = !data.optString("purchaseToken").isEmpty() && !data.optString("productId").isEmpty();
            if (valid) {
                JSONObject old = find(data.optString("orderId"));
                assets.remove(old);
                assets.add(asset(data.optString("productId"), data.optString("orderId"),
                        System.currentTimeMillis() / 1000 + PERIOD_SECONDS));
            }
            return answer.put("res", valid ? 0 : -1);
        }
        if (data.has("title")) {
            JSONObject item = find(data.optString("title"));
            assets.remove(item);
            return answer.put("res", item != null ? 200 : -1).put("token", data.optString("title"));
        }
        return answer.put("res", 0);
    }

    private JSONObject find(String etag) {
        for (JSONObject asset : assets) {
            if (asset.optString("etag").equals(etag)) {
                return asset;
            }
        }
        return null;
    }

    private static JSONObject asset(String id, String etag, long expirySeconds) throws JSONException {
        return new JSONObject().put("id", id).put("name", id).put("etag", etag).put("count", 1)
                .put("maxAgeSeconds", expirySeconds);
    }

    // the granted items, with the config on connect and when asked for the whole state
    private synchronized JSONObject state(boolean withSettings) {
        try {
            JSONObject state = new JSONObject().put("assets", new JSONArray(assets));
            return settings == null || !withSettings ? state : state.put("settings", settings);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String frame(String type, JSONObject data) {
        try {
            return new JSONObject().put("type", type).put("data", data).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }
}
