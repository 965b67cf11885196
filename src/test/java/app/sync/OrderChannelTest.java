/*
 * Runs the realtime order channel against a local OrderServer. Setup stores the server's URL for
 * WebSocketClient, registers one recorder for every EventType, resets the config, the stored
 * payload and the server clock, and waits for the SYNC that follows refreshState's connection. The
 * tests send purchase and delivery messages and check the replies and the config's assets, check
 * the game requests the server receives, and check that a message sent while disconnected reaches
 * a later server. waitFor idles the main looper between checks so that work posted there runs
 * while the test waits.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.event.EventBus;
import app.event.EventListener;
import app.event.EventType;
import app.model.CountResponse;
import app.model.PackageResponse;
import app.net.Message;
import app.realtime.SocketEvents;
import app.realtime.WebSocketClient;
import app.util.AppUtils;
import com.appsflyer.AppRuntime;
import orderserver.OrderServer;
import remote.config.ConfigController;
import remote.config.ConfigStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderChannelTest {
    /**
     * %d fills purchaseState and %s fills packageName; 1 with the app's own package forms an
     * accepted purchase, while 0 or another package forms a refused one.
     */
    private static final String PURCHASE = "{\"productId\":\"gem\",\"purchaseToken\":\"tok-1\",\"orderId\":\"GPA.1\","
            + "\"purchaseState\":%d,\"packageName\":\"%s\"}";

    private final OrderServer server = new OrderServer();
    private final List<Object> events = new ArrayList<>();
    /**
     * SYNC is recorded as the type itself so tests can wait for it with contains; every other
     * event records its data, such as the reply Message read below.
     */
    private final EventListener recorder = (type, data) -> events.add(type == EventType.SYNC ? type : data);

    @Before
    public void connect() throws Exception {
        AppRuntime.d(RuntimeEnvironment.getApplication());
        // The gem include tag and the vip exclude tag are what the connect test expects to find in
        // the stored payload.
        server.setSettings("{\"version\":\"7\",\"tags\":{\"includeTags\":[{\"label\":\"gem\"}],\"excludeTags\":[{\"label\":\"vip\"}]}}");
        AppUtils.putStringPref(AppRuntime.getContext(), WebSocketClient.SERVER_URL_KEY, server.startAndGetUrl());
        for (EventType type : EventType.values()) {
            EventBus.getInstance().register(recorder, type);
        }
        // Clears state left by an earlier test, so what is checked after connecting came from this
        // server.
        ConfigController.getInstance().config = null;
        ConfigStore.getInstance().setPayload(null);
        // Setting the clock to 0 means a time close to now can only come from the connection.
        ServerClock.getInstance().setServerTime(0);
        realtime.RealtimeManager.getInstance().refreshState();
        waitFor(() -> events.contains(EventType.SYNC));
    }

    @After
    public void stop() throws Exception {
        server.stop(1000);
        // Waits until the client sees the close, so the next setup starts from a disconnected
        // client.
        waitFor(() -> !WebSocketClient.getInstance().isConnected());
    }

    @Test
    public void theServersStateAndTimeOnConnectReachTheApp() {
        assertEquals("gem", ConfigStore.getInstance().getPayload().settings.tags.includeTags.get(0).label);
        assertEquals("vip", ConfigStore.getInstance().getPayload().settings.tags.excludeTags.get(0).label);
        assertTrue(events.contains(SocketEvents.Kind.CONFIG_UPDATED));
        assertTrue(ConfigController.getInstance().config.assets.isEmpty());
        // The server's time reaches ServerClock on connect and lands within 2 s of the test's wall
        // clock.
        assertTrue(Math.abs(ServerClock.getInstance().getServerTime() - System.currentTimeMillis()) < 2000);
    }

    @Test
    public void aVerifiedPurchaseIsGrantedUntilItsDeliveryIsConfirmed() throws Exception {
        PackageResponse purchase = new PackageResponse();
        // appKey carries the purchase JSON, here with state 1 and this app's package.
        purchase.data.appKey = String.format(PURCHASE, 1, AppRuntime.getContext().getPackageName());
        purchase.data.appSecret = "sig";
        purchase.data.packageName = AppRuntime.getContext().getPackageName();
        events.clear();
        assertTrue(WebSocketClient.getInstance().sendEvent(purchase));
        waitFor(() -> events.contains(EventType.SYNC));
        // The first event after clearing is the reply Message; the body object inside its body
        // holds result 200 and the purchase token.
        JSONObject reply = new JSONObject(((Message) events.get(0)).body).getJSONObject("body");
        assertEquals(200, reply.getInt("res"));
        assertEquals("tok-1", reply.getString("token"));
        // The granted asset takes the product id as id and the purchase token as etag.
        assertEquals("gem", ConfigController.getInstance().config.assets.get(0).id);
        assertEquals("tok-1", ConfigController.getInstance().config.assets.get(0).etag);
        assertTrue(ConfigController.getInstance().config.assets.get(0).isValid());

        CountResponse delivered = new CountResponse();
        // A CountResponse whose title is the token confirms delivery, which removes the matching
        // asset.
        delivered.data.title = "tok-1";
        events.clear();
        assertTrue(WebSocketClient.getInstance().sendEvent(delivered));
        waitFor(() -> events.contains(EventType.SYNC));
        assertTrue(ConfigController.getInstance().config.assets.isEmpty());
    }

    @Test
    public void aPurchaseNotPaidOrOfAnotherAppIsRefused() throws Exception {
        // The first JSON has state 0, and the second is paid but names another package.
        for (String json : Arrays.asList(String.format(PURCHASE, 0, AppRuntime.getContext().getPackageName()),
                String.format(PURCHASE, 1, "other.app"))) {
            PackageResponse purchase = new PackageResponse();
            purchase.data.appKey = json;
            purchase.data.packageName = AppRuntime.getContext().getPackageName();
            events.clear();
            WebSocketClient.getInstance().sendEvent(purchase);
            waitFor(() -> !events.isEmpty());
            // Each refusal comes back as result -1 in the first event after clearing.
            assertEquals(-1, new JSONObject(((Message) events.get(0)).body).getJSONObject("body").getInt("res"));
        }
        // Idling runs anything still posted, so a late SYNC or asset would appear before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(events.contains(EventType.SYNC));
        assertTrue(ConfigController.getInstance().config.assets.isEmpty());
    }

    @Test
    public void theGamesRequestsGoOutWithTheirValues() throws Exception {
        SyncMessageHandler.getInstance().requestItemsByIds(Arrays.asList(3, 5));
        billing.OrderRequests.getInstance().trackEventValue(9, "sword");
        // The string that is not JSON is refused with false, and the server's first two messages
        // are the ids array, then the id and value.
        assertFalse(SyncMessageHandler.getInstance().parseAndSubmit("not json"));
        waitFor(() -> server.getReceived().size() == 2);
        assertEquals("[3,5]", server.getReceived().get(0).getJSONArray("ids").toString());
        assertEquals(9, server.getReceived().get(1).getInt("id"));
        assertEquals("sword", server.getReceived().get(1).getString("value"));
    }

    @Test
    public void whatIsSentWhileTheChannelIsClosedGoesOutOnceItOpens() throws Exception {
        server.stop(1000);
        waitFor(() -> !WebSocketClient.getInstance().isConnected());
        CountResponse delivered = new CountResponse();
        delivered.data.title = "early";
        // sendEvent returns false while disconnected, yet the message is kept and sent after
        // reconnecting.
        assertFalse(WebSocketClient.getInstance().sendEvent(delivered));
        OrderServer next = new OrderServer();
        AppUtils.putStringPref(AppRuntime.getContext(), WebSocketClient.SERVER_URL_KEY, next.startAndGetUrl());
        try {
            // Each poll calls refreshState so the client connects to the new URL; the kept message
            // is the first the new server receives.
            waitFor(() -> {
                realtime.RealtimeManager.getInstance().refreshState();
                return next.getReceived().size() == 1;
            });
            assertEquals("early", next.getReceived().get(0).getString("title"));
        } finally {
            next.stop(1000);
        }
    }

    /**
     * Polls for up to 5 s, idling the main looper and sleeping 10 ms between tries, then checks
     * once more so that a timeout fails with "timed out"; an interrupt becomes an AssertionError.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
