package com.android.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import ad.bridge.AdSessionManager;
import app.realtime.WebSocketClient;
import app.util.AppUtils;
import layaair.game.browser.ExportJavaFunction;
import orderserver.OrderServer;
import settings.NetOptManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Boots the app as the start does: its Application, the startup provider, then the main Activity
 * through create/start/resume. The app's singletons outlive a test: the launch mask's and the
 * handshake's flags and NetOpt's remote switch are set back first. The main clock stays under 5 s (the integrity check's exit).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
public abstract class AppStart {
    protected GameActivity activity;
    protected OrderServer orderServer;
    protected final List<String> scripts = Cocos2dxJavascriptJavaBridge.scripts;
    protected final List<String> callbacks = ExportJavaFunction.calls;

    @Before
    public void startApp() throws Exception {
        Field uiAttached = AdSessionManager.class.getDeclaredField("uiAttached");
        uiAttached.setAccessible(true);
        uiAttached.set(AdSessionManager.getInstance(), false);
        AdSessionManager.getInstance().ready = false;
        NetOptManager.getInstance().remoteConfig = null;
        NetOptManager.getInstance().enabled = false;
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient(Uri.parse("content://com.android.game.androidx-startup")).close();
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        idle();
        scripts.clear();
        callbacks.clear();
    }

    @After
    public void stopServer() throws Exception {
        if (orderServer != null) {
            orderServer.stop(1000);
            waitFor(() -> !WebSocketClient.getInstance().isConnected());
        }
    }

    // the order server the app reaches over its realtime channel
    protected OrderServer startOrderServer(OrderServer server) throws Exception {
        orderServer = server;
        AppUtils.putStringPref(activity, WebSocketClient.SERVER_URL_KEY, server.startAndGetUrl());
        return server;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
