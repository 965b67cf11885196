/*
 * Checks the launcher's alert dialog against the booted app: before the game's init no alert
 * shows, after it one alert shows at a time, its positive button opens the given URL, and once it
 * is cancelled no new alert appears. The LauncherFacade singleton keeps the current dialog, so the
 * test reads the latest one from ShadowAlertDialog and compares it by identity after each further
 * showDialog call.
 */
package com.android.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import ad.bridge.GameBridge;
import app.launcher.LauncherFacade;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class LauncherDialogTest extends AppStart {

    @Test
    public void oneAlertOnceTheGameIsReadyItsButtonOpensTheUrlAndCancellingEndsAlerts() {
        LauncherFacade.getInstance().showDialog("Update", false, "", "https://example.com/new");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        GameBridge.init("player", 0, "debug");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        LauncherFacade.getInstance().showDialog("Update", false, "", "https://example.com/new");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Update", shadowOf(dialog).getMessage().toString());
        LauncherFacade.getInstance().showDialog("Other", false, "", "");
        // A second call while the first dialog is showing leaves it the latest, so no second alert
        // is built.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("https://example.com/new", shadowOf(activity).getNextStartedActivity().getDataString());
        // the other button and cancelling leave the app running when it is not to exit; cancelled, no alert shows again
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        dialog.cancel();
        idle();
        LauncherFacade.getInstance().showDialog("Again", false, "", "");
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
