import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import ad.bridge.GameBridge;
import app.realtime.WebSocketClient;
import app.util.AppUtils;
import com.android.game.GameActivity;
import com.android.game.GameApplication;
import orderserver.OrderServer;
import reportserver.ReportServer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start: Robolectric boots the app's Application (the manifest's), this builds the main Activity through
 * create/start/resume, then plays the game's part from the script file named by -Dscript, one
 * GameBridge call per line ("name arg1 arg2 ..."; a JSON argument may hold spaces; # starts a comment),
 * printing each return value. $REPORT_URL stands for the report server's address. The order server
 * sends the catalogue with the player's state; this subclass of it sends the remote config in a frame of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
public class AppRun {
    static final String SETTINGS = "{\"version\":\"1\",\"tags\":{\"includeTags\":[{\"label\":\"gem_pack\"}],\"excludeTags\":[{\"label\":\"vip_month\"}]}}";
    static final String FEED = "{\"type\":\"\",\"data\":{\"options\":{\"version\":\"3\",\"weight\":{\"weight\":1},"
            + "\"extras\":{\"sound\":\"true\",\"coins\":\"25\",\"title\":\"Gem Quest\"}},\"flags\":{\"enabled\":true,\"token\":\"app-key-1\"},\"version\":3}}";

    @Test
    public void run() throws Exception {
        OrderServer orderServer = new OrderServer() {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                super.onOpen(conn, handshake);
                conn.send(FEED);
            }
        };
        orderServer.setSettings(SETTINGS);
        AppUtils.putStringPref(RuntimeEnvironment.getApplication(), WebSocketClient.SERVER_URL_KEY, orderServer.startAndGetUrl());
        ReportServer reportServer = ReportServer.start();
        // OfflineBackend joins scheme, host and path with encoded separators the decoder leaves empty
        String reportUrl = reportServer.url().replace("://127.0.0.1:", "://%3A%2F%2F127.0.0.1%3A") + "/r";
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient(Uri.parse("content://com.android.game.androidx-startup")).close();
        Robolectric.buildActivity(GameActivity.class).setup();
        settle();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script", "example.script")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            List<String> words = split(line.replace("$REPORT_URL", reportUrl));
            System.out.println("> " + line);
            Object result = call(words.get(0), words.subList(1, words.size()));
            settle();
            System.out.println("= " + result);
        }
        System.out.println("report server received " + reportServer.received.size() + " requests, order server " + orderServer.getReceived().size() + " frames");
        reportServer.stop();
        orderServer.stop(1000);
    }

    // runs what is posted on the main looper, with answers from the servers' threads, for a moment;
    // the main clock moves 50 ms a line (the integrity check's exit is due at 5 s)
    static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Object call(String name, List<String> args) throws Exception {
        List<Method> methods = new ArrayList<>();
        for (Method method : GameBridge.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.size()) {
                methods.add(method);
            }
        }
        methods.sort(Comparator.comparing(m -> Arrays.stream(m.getParameterTypes()).filter(t -> t != String.class).count()));
        for (Method method : methods) {
            Object[] values = new Object[args.size()];
            try {
                for (int i = 0; i < values.length; i++) {
                    values[i] = convert(method.getParameterTypes()[i], args.get(i));
                }
            } catch (Exception e) {
                continue;
            }
            try {
                Object result = method.invoke(null, values);
                return method.getReturnType() == void.class ? "(void)" : result;
            } catch (InvocationTargetException e) {
                return "! " + e.getCause();
            }
        }
        throw new IllegalArgumentException("no GameBridge." + name + " for " + args);
    }

    static Object convert(Class<?> type, String text) throws Exception {
        if (type == int.class) return Integer.parseInt(text);
        if (type == long.class) return Long.parseLong(text);
        if (type == float.class) return Float.parseFloat(text);
        if (type == boolean.class) {
            if (!text.equals("true") && !text.equals("false")) throw new IllegalArgumentException(text);
            return Boolean.parseBoolean(text);
        }
        if (type == JSONObject.class) return new JSONObject(text);
        if (type == java.util.Map.class) return AppUtils.jsonToMap(text);
        return text; // String, and Object: the callback the engine names
    }

    // words split at spaces, except inside {...}, [...] and "..."
    static List<String> split(String line) {
        List<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        int depth = 0;
        boolean quoted = false;
        for (char c : line.toCharArray()) {
            if (c == '"') quoted = !quoted;
            if (!quoted && (c == '{' || c == '[')) depth++;
            if (!quoted && (c == '}' || c == ']')) depth--;
            if (c == ' ' && depth == 0 && !quoted) {
                if (word.length() > 0) words.add(word.toString());
                word.setLength(0);
            } else {
                word.append(c);
            }
        }
        if (word.length() > 0) words.add(word.toString());
        return words;
    }
}
