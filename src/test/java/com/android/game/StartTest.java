/*
 * Checks what the app's start leaves in place after AppStart has booted it: the singletons point
 * at the Application and the activity, billing is up, the launch mask covers the content until the
 * handshake, and an event meant for the game is held until init and sent only once.
 * launchMaskShown() looks through the content frame for a child whose background was made from the
 * launch mask image.
 */
package com.android.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import ad.bridge.AdSessionManager;
import ad.bridge.GameBridge;
import app.report.AppGlobals;
import com.appsflyer.AppRuntime;
import com.appsflyer.DomainList;
import com.appsflyer.MaxMediation;
import config.ConfigManager;
import events.EventManager;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppStart {

    @Test
    public void theAppStartsItsPartsAndTheActivityJoinsThem() {
        assertSame(DomainList.hV, ConfigManager.getInstance().getDomains());
        assertSame(RuntimeEnvironment.getApplication(), AppGlobals.getContext());
        // the tamper check stays in force: its toast shows and its exit is due at 5 s (the signature and
        // the identifier it is held against are both empty here)
        assertEquals(1, ShadowToast.shownToastCount());

        // The activity is registered with the ad session and the runtime when it is created.
        assertSame(activity, AdSessionManager.getInstance().getActivity());
        assertSame(activity, AppRuntime.getActivity());
        assertTrue(AppRuntime.Fi());
        assertTrue(GameBridge.isBillingInitSuccess());
        assertTrue(launchMaskShown());
        activity.onPause();
        assertFalse(AppRuntime.Fi());
        activity.onResume();

        GameBridge.init("player", 0, "debug");
        // 600 ms of fake time lets the mask's fade finish after the handshake.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(launchMaskShown());
        // the consent answer, which the start registered for, reaches the game
        int sent = scripts.size();
        EventManager.getInstance().notify(true);
        idle();
        assertTrue(scripts.size() > sent);
    }

    @Test
    public void anEventForTheGameWaitsForTheHandshakeAndIsSentOnce() {
        MaxMediation.Be("{\"revenue\":0.5}");
        idle();
        // Before init the event is held, and no script reaches the game.
        assertTrue(scripts.isEmpty());
        GameBridge.init("player", 0, "debug");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // the value goes into the script escaped, as a string literal
        assertEquals(1, Collections.frequency(scripts, "{\\\"revenue\\\":0.5}"));
        GameBridge.init("player", 0, "debug");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // A second init sends nothing new: the held event was delivered once and not kept.
        assertEquals(1, Collections.frequency(scripts, "{\\\"revenue\\\":0.5}"));
    }

    private boolean launchMaskShown() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            // getCreatedFromResId is Robolectric's record of the resource id a drawable was loaded
            // from.
            if (shadowOf(child.getBackground()).getCreatedFromResId() == R.mipmap.app_launcher_mask) {
                return true;
            }
        }
        return false;
    }
}
