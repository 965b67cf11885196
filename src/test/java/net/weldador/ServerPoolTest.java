/*
 * Tests how the server pool races mirror URLs against a local mirror server shared with the fetch
 * manager tests. A successful mirror is reported through the callback and its weight becomes 1.
 * When every mirror fails, the callback hears "exhausted" once, and only after the main looper's
 * clock moves forward. Results may be added from other threads, so they go into a copy-on-write
 * list and are polled with await.
 */
package net.weldador;

import static app.fetch.FetchManagerTest.await;
import static app.fetch.FetchManagerTest.weight;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.fetch.FetchManagerTest;

import com.appsflyer.AppRuntime;

import http.Response;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerPoolTest {
    private final FetchManagerTest.Mirrors mirrors = new FetchManagerTest.Mirrors();
    private final List<String> results = new CopyOnWriteArrayList<>();
    /**
     * Records the request URL on a result and "exhausted" when no mirror is left.
     */
    private final ServerPool.Callback callback = new ServerPool.Callback() {
        @Override
        public void onResult(AdLoader request, Response result) {
            results.add(request.url);
        }

        @Override
        public void onExhausted() {
            results.add("exhausted");
        }
    };

    public ServerPoolTest() throws Exception {
    }

    @After
    public void stop() {
        mirrors.stop();
    }

    @Test
    public void firstSuccessWinsTheRaceAndAllMirrorsFailingIsReported() throws Exception {
        String ok = mirrors.url("/ok");
        AppRuntime.d(RuntimeEnvironment.getApplication());

        // Two mirrors race; only the /ok one is expected to be reported.
        ServerPool.getInstance().start(new String[]{mirrors.url("/slow"), ok}, callback);
        await(() -> results.size() == 1);
        assertEquals(ok, results.get(0));
        assertEquals(1, weight(ok));

        results.clear();
        // Both lists are cleared so the second round counts only its own results and server hits.
        mirrors.hits.clear();
        // the second mirror's bad port throws an unchecked error: it fails all the same
        ServerPool.getInstance().start(new String[]{mirrors.url("/fail1"), "http://127.0.0.1:99999/x"}, callback);
        // Waiting for the hit on /fail1 and then sleeping gives both failures time to come in
        // before the looper runs.
        await(() -> mirrors.hits.size() == 1);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // Even with both mirrors failed and the looper idled, exhausted is not reported yet: it
        // waits on a delayed main-thread step.
        assertTrue(results.isEmpty());
        // Moving the looper clock two seconds releases that delayed step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> results.size() == 1);
        // The bad URL never reaches the server, so /fail1 is its only hit.
        assertEquals(List.of("/fail1"), mirrors.hits);
        assertEquals("exhausted", results.get(0));
    }
}
