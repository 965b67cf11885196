/*
 * Drives EventTracker's two backends against a local ReportServer. Without a second argument, init
 * builds an OfflineBackend that handshakes with a GET and queues events. It posts them as one
 * batch when an urgent event arrives, when ten are queued, or on flush, and keeps a rejected batch
 * for the next try. With a second argument, init installs an EventDispatcher whose uploads move a
 * stored event index. Each test uses a new BlankKeysApp, the server's received queue shows what
 * was sent, and reflection shows what the backend still holds.
 */
package app.report;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;

import app.util.AppUtils;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import reportserver.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class ReportPipelineTest {
    private ReportServer server;
    private BlankKeysApp app;

    @Before
    public void start() throws Exception {
        server = ReportServer.start();
        app = new BlankKeysApp(RuntimeEnvironment.getApplication());
        // backend and the user token are static and shared across tests, so both are reset before
        // each test and backend again after it, keeping one test's tracker out of the next.
        EventTracker.backend = null;
        ReportUrls.setUserToken(null);
    }

    @After
    public void stop() {
        EventTracker.backend = null;
        server.stop();
    }

    // OfflineBackend joins scheme, host and path with separators that are encoded strings the decoder
    // leaves empty: the base URL's host carries them, percent-encoded. Its field names are such strings
    // too, so a batch's body holds only its last field, the batch id.
    private OfflineBackend startDefault() throws Exception {
        AppUtils.putStringPref(app, "", server.url().replace("://127.0.0.1:", "://%3A%2F%2F127.0.0.1%3A") + "/r");
        EventTracker.init(app);
        // The first request the new backend makes is the handshake GET to the base path.
        assertTrue(next().startsWith("GET /r"));
        OfflineBackend backend = (OfflineBackend) EventTracker.backend;
        // Polls up to 100 times at 50 ms, about 5 s, and stops as soon as ready is set.
        for (int i = 0; i < 100 && !backend.ready; i++) {
            Thread.sleep(50);
        }
        // once the handshake is answered, an urgent event goes out at once
        EventTracker.logTrackedEvent("start", "menu");
        assertTrue(next().startsWith("POST"));
        // An empty queue shows the acknowledged batch was removed.
        assertEquals(0, queued(backend));
        return backend;
    }

    private String next() throws InterruptedException {
        // The 5 s limit makes poll return null when nothing arrives, so a missing request fails
        // the assertion instead of hanging the test.
        String request = server.received.poll(5, SECONDS);
        assertTrue(request != null);
        return request;
    }

    // what the backend holds once its thread has finished the flush under way
    private static int queued(OfflineBackend backend) throws Exception {
        Field handler = OfflineBackend.class.getDeclaredField("handler");
        Field queue = OfflineBackend.class.getDeclaredField("pendingEvents");
        handler.setAccessible(true);
        queue.setAccessible(true);
        CountDownLatch done = new CountDownLatch(1);
        ((Handler) handler.get(backend)).post(done::countDown);
        assertTrue(done.await(5, SECONDS));
        return ((List<?>) queue.get(backend)).size();
    }

    @Test
    public void eventsQueueUntilAnUrgentOneThenGoOutAndAckedOnesLeaveTheQueue() throws Exception {
        OfflineBackend backend = startDefault();
        EventTracker.logEventCount("level", 3, false);
        EventTracker.logEventProperties("shop", "{\"coins\":5}", false);
        EventTracker.logEventMap("spin", Collections.singletonMap("prize", (Object) "gem"), false);
        EventTracker.logEventStatus("tutorial", "done", false);
        // With false as the urgent flag, the four events stay queued: 300 ms pass with no request
        // and the queue holds 4.
        assertNull(server.received.poll(300, MILLISECONDS));
        assertEquals(4, queued(backend));

        // The ad event is urgent, so it goes out at once in one POST with the four queued events,
        // the queue drops to 0 and no second request follows.
        EventTracker.logAd("banner", "max", "unit1", "BANNER", "home", 0.02, "USD", "exact", "applovin", "d1");
        assertTrue(next().startsWith("POST"));
        assertEquals(0, queued(backend));
        assertNull(server.received.poll(300, MILLISECONDS));
    }

    @Test
    public void tenEventsGoOutWithoutAnUrgentOne() throws Exception {
        OfflineBackend backend = startDefault();
        // Nine events stay below the batch size, and only the tenth sends a post.
        for (int i = 0; i < 9; i++) {
            EventTracker.logIntEvent("step", i);
        }
        assertNull(server.received.poll(300, MILLISECONDS));
        EventTracker.logIntEvent("step", 9);
        assertTrue(next().startsWith("POST"));
        assertEquals(0, queued(backend));
    }

    @Test
    public void aRejectedBatchStaysQueuedForTheNextFlush() throws Exception {
        OfflineBackend backend = startDefault();
        // failNext rejects only the next request, so the urgent event's post is refused and the
        // event stays queued (1); the flush that follows succeeds and empties the queue.
        server.failNext = true;
        EventTracker.logEventCount("level", 1, true);
        assertTrue(next().startsWith("POST"));
        assertEquals(1, queued(backend));

        EventTracker.flush();
        assertTrue(next().startsWith("POST"));
        assertEquals(0, queued(backend));
    }

    // with a user token EventUploader sends; the uid shares its preference with the base URL, the event
    // index its preference with the install time
    @Test
    public void theSecondUploaderNumbersEventsFromItsIndex() throws Exception {
        AppUtils.putStringPref(app, "", server.url() + "/u");
        EventTracker.init(app, "player");
        assertTrue(EventTracker.backend instanceof EventDispatcher);
        // The starting value is read rather than assumed, because the check below only needs the
        // upload to raise it by exactly one.
        long index = AppUtils.getLongPref(app, "", 0);

        EventTracker.logEventMap("spin", Collections.singletonMap("prize", (Object) "gem"), true);
        assertTrue(next().contains("\"prize\":\"gem\""));
        assertEquals(index + 1, AppUtils.getLongPref(app, "", 0));
    }

    @Test
    public void aRejectedUploadResetsTheIndexAndAsksTheServerForIt() throws Exception {
        AppUtils.putStringPref(app, "", server.url() + "/u");
        EventTracker.init(app, "player");
        server.failNext = true;
        EventTracker.logEventMap("spin", Collections.singletonMap("prize", (Object) "gem"), true);
        assertTrue(next().contains("gem"));
        // Waits up to about 5 s for the rejected upload to reset the stored index to 0; the
        // default of -1 keeps a missing value from passing as a reset.
        for (int i = 0; i < 100 && AppUtils.getLongPref(app, "", -1) != 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(0, AppUtils.getLongPref(app, "", -1));

        EventTracker.logEventMap("spin", Collections.singletonMap("prize", (Object) "key"), true);
        assertEquals("POST {\"\":\"" + server.url().replace("/", "\\/") + "\\/u\"}", next());
        String upload = next();
        assertTrue(upload.contains("gem") && upload.contains("key"));
        // The two uploaded events leave the stored index at 2.
        assertEquals(2, AppUtils.getLongPref(app, "", 0));
    }

    @Test
    public void anIndexAnswerThatIsNoJsonKeepsTheEventsForTheNextFlush() throws Exception {
        AppUtils.putStringPref(app, "", server.url() + "/u");
        EventTracker.init(app, "player");
        // Forces the index to 0, so the next upload must first ask the server for it.
        AppUtils.putLongPref(app, "", 0);
        // garbleNext makes the answer to the index request something other than JSON, so the event
        // is held. The flush repeats the index request, and with a normal answer this time, the
        // held event goes out.
        server.garbleNext = true;
        EventTracker.logEventMap("spin", Collections.singletonMap("prize", (Object) "gem"), true);
        String indexRequest = "POST {\"\":\"" + server.url().replace("/", "\\/") + "\\/u\"}";
        assertEquals(indexRequest, next());
        EventTracker.flush();
        assertEquals(indexRequest, next());
        assertTrue(next().contains("gem"));
    }
}
