/*
 * Checks how a remote config pushed by the order server over the realtime channel is taken in: its
 * extras become typed values for the game, its flags switch NetOpt and set the session's app key,
 * and a later push can turn NetOpt off again. connect() starts a server that sends FEED, enabled,
 * on every open, calls the game's init so the channel starts, and waits until NetOptManager holds
 * the config.
 */
package com.android.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ad.bridge.GameBridge;
import settings.NetOptManager;
import settings.SessionState;
import com.appsflyer.netopt.netopt.NetOptCtrl;
import orderserver.OrderServer;

import java.time.Duration;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.junit.Test;

/** The remote config the game server sends over the realtime channel, as the app takes it in. */
public class RemoteConfigTest extends AppStart {
    /**
     * %s is the enabled flag, filled with true on connect and false for the later push; the extras
     * are strings except music, which is the number 1.
     */
    static final String FEED = "{\"type\":\"\",\"data\":{\"options\":{\"version\":\"3\",\"flags\":{\"mode\":\"fast\"},"
            + "\"extras\":{\"sound\":\"true\",\"coins\":\"25\",\"title\":\"Gem Quest\",\"music\":1}},"
            + "\"flags\":{\"enabled\":%s,\"token\":\"app-key-1\"},\"version\":3}}";

    private OrderServer connect() throws Exception {
        OrderServer server = startOrderServer(new OrderServer() {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                super.onOpen(conn, handshake);
                conn.send(String.format(FEED, true));
            }
        });
        GameBridge.init("player", 0, "debug");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        waitFor(() -> NetOptManager.getInstance().remoteConfig != null);
        return server;
    }

    @Test
    public void theConfigReachesTheValuesNetOptAndTheSession() throws Exception {
        connect();
        assertTrue(GameBridge.getBooleanValue("sound", false));
        // music is the number 1 and still reads as true.
        assertTrue(GameBridge.getBooleanValue("music", false));
        assertEquals(25f, GameBridge.getNumberValue("coins", 0), 0);
        // title is not numeric, so the default 7 comes back.
        assertEquals(7f, GameBridge.getNumberValue("title", 7), 0);
        assertEquals("Gem Quest", GameBridge.getStringValue("title", "none"));
        assertTrue(NetOptManager.getInstance().isEnabled());
        // The game is told NetOpt's state by a script carrying "true".
        assertTrue(scripts.contains("true"));
        assertEquals("{\"mode\":\"fast\"}", NetOptCtrl.getInstance().config);
        assertEquals("3", NetOptCtrl.getInstance().version);
        assertEquals("app-key-1", SessionState.getInstance().getAppKey());
        // the server's clock, from its handshake
        assertTrue(Math.abs(GameBridge.serverTimeMillisLong() - System.currentTimeMillis()) < 2000);
        GameBridge.callbackServerTimeMillis("cb");
        assertTrue(callbacks.get(0).startsWith("cb  "));
    }

    @Test
    public void aLaterConfigThatTurnsNetOptOffTellsTheGame() throws Exception {
        OrderServer server = connect();
        scripts.clear();
        server.broadcast(String.format(FEED, false));
        waitFor(() -> !NetOptManager.getInstance().isEnabled());
        // Turning NetOpt off clears NetOptCtrl's config to an empty string and sends "false" to
        // the game.
        assertEquals("", NetOptCtrl.getInstance().config);
        assertTrue(scripts.contains("false"));
    }
}
