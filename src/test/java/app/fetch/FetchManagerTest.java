/*
 * Runs FetchManager against real HTTP mirrors on loopback and checks the order in which it tries
 * them and the weights it records. Mirrors answers by path and lists the paths hit. await
 * alternates idling the main looper with short sleeps until a condition holds, since responses
 * come back on other threads. weight sums a URL's entries in the history JSON that FetchManager
 * keeps in prefs, and the first test seeds that history to steer which mirror starts first.
 */
package app.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.util.AppUtils;
import codec.StringDecoder;

import com.appsflyer.AppRuntime;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import net.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FetchManagerTest {
    /** Mirrors on loopback: /ok answers 200, /slow 200 after a second, /fail... 500; hits lists the paths asked for. */
    public static class Mirrors {
        /**
         * Written from the server's threads and read by the test thread, hence a concurrent list.
         */
        public final List<String> hits = new CopyOnWriteArrayList<>();
        private final ExecutorService executor = Executors.newCachedThreadPool();
        private final HttpServer server;

        public Mirrors() throws Exception {
            // Port 0 lets the system pick a free port; url reads it back.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                hits.add(path);
                try {
                    // Only /slow waits; all other paths answer at once.
                    Thread.sleep(path.equals("/slow") ? 1000 : 0);
                } catch (InterruptedException ignored) {
                }
                // A length of -1 tells HttpServer there is no response body.
                exchange.sendResponseHeaders(path.startsWith("/fail") ? 500 : 200, -1);
                exchange.close();
            });
            server.setExecutor(executor);
            server.start();
        }

        public String url(String path) {
            return "http://127.0.0.1:" + server.getAddress().getPort() + path;
        }

        public void stop() {
            server.stop(0);
            // Interrupts any handler that is still sleeping.
            executor.shutdownNow();
        }
    }

    /** Runs the main looper until done holds, for at most five seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 500 passes with 10 ms sleeps give about five seconds before the final assert fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A new server starts for each test instance; its constructor throws, which is why the test
     * constructor declares Exception.
     */
    private final Mirrors mirrors = new Mirrors();
    private final List<String> results = new CopyOnWriteArrayList<>();
    private final FetchManager.Callback callback = new FetchManager.Callback() {
        @Override
        public void onAllFailed() {
            results.add("all failed");
        }

        @Override
        public void onSuccess(AdLoader request, Response response) {
            // A success records the url of the request that won.
            results.add(request.url);
        }
    };

    public FetchManagerTest() throws Exception {
    }

    @After
    public void stop() {
        mirrors.stop();
    }

    /** The sum of url's weights in the history that the fetchers keep in prefs. */
    public static int weight(String url) throws Exception {
        // Reads the history from the pref whose key StringDecoder yields, the same key the first
        // test seeds.
        String history = AppUtils.getStringPref(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
        // Throws if url has no entry, so weight also checks that an entry was recorded.
        JSONArray weights = new JSONObject(history).getJSONArray(url);
        int sum = 0;
        for (int i = 0; i < weights.length(); i++) {
            sum += weights.getInt(i);
        }
        return sum;
    }

    @Test
    public void racesFirstThenStartsMirrorsByWeightOneAfterAnother() throws Exception {
        String ok = mirrors.url("/ok");
        String fail = mirrors.url("/fail");
        AppRuntime.d(RuntimeEnvironment.getApplication());
        // Seeds the failing mirror with weight 9, so it outranks ok in the second run.
        AppUtils.putStringPref(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), "{\"" + fail + "\":[9]}");

        // the first run asks every mirror at once; the only success wins and is weighted by its arrival
        FetchManager.getInstance().start(new String[]{ok, fail}, callback);
        // Both mirrors were hit, yet only one result arrived, so the failure alone does not end
        // the run.
        await(() -> results.size() == 1 && mirrors.hits.size() == 2);
        assertEquals(ok, results.get(0));
        // The first arrival adds a weight of 1.
        assertEquals(1, weight(ok));

        // the next run starts the heaviest mirror (the failing one, by the weight read from prefs) alone
        results.clear();
        mirrors.hits.clear();
        FetchManager.getInstance().start(new String[]{ok, fail}, callback);
        await(() -> mirrors.hits.size() == 1);
        // Waits briefly so that a second request, if it started early, would show up in hits.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("/fail"), mirrors.hits);
        assertTrue(results.isEmpty());
        // the second starts two seconds later and wins
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> results.size() == 1);
        assertEquals(List.of("/fail", "/ok"), mirrors.hits);
        assertEquals(ok, results.get(0));
        // ok now holds 1 from the first run plus 2 from winning second here.
        assertEquals(1 + 2, weight(ok));
    }

    @Test
    public void aMirrorWhoseConnectionThrowsAnUncheckedErrorFails() throws Exception {
        AppRuntime.d(RuntimeEnvironment.getApplication());
        // Port 99999 is above the 65535 maximum, so connecting throws instead of returning a
        // status; with its only mirror failed, the callback reports all failed.
        FetchManager.getInstance().start(new String[]{"http://127.0.0.1:99999/x"}, callback);
        await(() -> results.size() == 1);
        assertEquals("all failed", results.get(0));
    }
}
