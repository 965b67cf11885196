package reportserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the event report server (app.report's OfflineBackend and EventUploader post to it; the
 * real one can't be had). An HTTP server on loopback: a GET is the handshake; a POST is a batch (or an
 * event-index request) whose items it acks one by one with the ids the request gives them, answering
 * {code, data{startId, list[{id, status}]}, index}. The field names are the app's, which it keeps as
 * encoded strings that its decoder leaves empty: the same names stand here, so an object on either side
 * holds only the last field put. A body that is no JSON gets 400. Each request is kept in
 * {@link #received} as "GET path" or "POST body"; {@link #failNext} answers the next POST with code -1,
 * {@link #garbleNext} with a body that is no JSON.
 */
public class ReportServer {
    static final String CODE = "", DATA = "", START_ID = "", LIST = "", ID = "", STATUS = "", ITEMS = "", INDEX = "";

    public final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    public volatile boolean failNext;
    public volatile boolean garbleNext;
    private final HttpServer server;
    private long lastIndex;

    private ReportServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ReportServer start() throws IOException {
        return new ReportServer();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                received.add("GET " + exchange.getRequestURI().getRawPath());
                answer = new JSONObject().put(CODE, 0).toString();
            } else {
                String body = read(exchange.getRequestBody());
                received.add("POST " + body);
                answer = garbleNext ? "garbled" : ack(new JSONObject(body)).toString();
                garbleNext = false;
            }
        } catch (JSONException e) {
            status = 400;
            answer = String.valueOf(e.getMessage());
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // acks each item of the batch by its own id; the batch's start id is the highest of them
    private synchronized JSONObject ack(JSONObject request) throws JSONException {
        Object items = request.opt(ITEMS);
        JSONArray list = new JSONArray();
        long startId = lastIndex;
        JSONArray array = items instanceof JSONArray ? (JSONArray) items
                : items instanceof String && ((String) items).startsWith("[") ? new JSONArray((String) items) : new JSONArray();
        for (int i = 0; i < array.length(); i++) {
            long id = array.getJSONObject(i).optLong(ID);
            list.put(new JSONObject().put(ID, id).put(STATUS, 0));
            startId = Math.max(startId, id);
        }
        lastIndex = startId;
        int code = failNext ? -1 : 0;
        failNext = false;
        return new JSONObject().put(DATA, new JSONObject().put(START_ID, startId).put(LIST, list))
                .put(INDEX, lastIndex).put(CODE, code);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
