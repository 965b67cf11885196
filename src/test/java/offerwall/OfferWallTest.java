/*
 * Drives the offer wall end to end through AdHub. Setup attaches the app, a live activity and a
 * listener, then initialises the wall manager with one placement and idles the looper so that step
 * finishes. Tests open the wall or query the balance and then advance the main looper. They check
 * the loading dialog, the JSON balance text sent to onSuccess and earned currency sent to onError.
 * Other cases show that an unknown id, a failed load or a failed connect leave no dialog and no
 * success.
 */
package offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.appsflyer.AppRuntime;
import com.appsflyer.ad.AdHub;
import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.Tapjoy;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.report.AppGlobals;

/**
 * The offer wall as the game reaches it through AdHub, over the Tapjoy stand-in. Every key the code decodes is ""
 * here, the wall's own id included.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {
    /**
     * Same value as the key of the placement map passed to init below.
     */
    static final String WALL_ID = "";
    /**
     * Values given to the listener's onSuccess and onError, each in arrival order.
     */
    final List<String> successes = new ArrayList<>();
    final List<String> errors = new ArrayList<>();

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        AppRuntime.d(app);
        AppGlobals.init(app);
        AppRuntime.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        AdHub.getInstance().setOfferWallListener(new OfferWallListener() {
            public void onSuccess(String value) {
                successes.add(value);
            }

            public void onError(String error) {
                errors.add(error);
            }
        });
        OfferWallManager.getInstance().init(app, Collections.singletonMap("", "wall-placement"));
        idle();
        // Drops anything reported during setup so each test counts only its own callbacks.
        successes.clear();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openedWithLoadingShownDismissedThenBalanceSent() {
        AdHub.getInstance().openOfferWall(WALL_ID, true);
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog is up right after open, before the looper has run.
        assertTrue(loading.isShowing());
        idle();
        // Once the request completes the dialog is hidden, but no balance has been sent yet.
        assertFalse(loading.isShowing());
        assertTrue(successes.isEmpty());
        // The balance arrives only after the looper clock moves on, within 3.5 seconds, as a
        // one-entry JSON object with a zero amount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(Collections.singletonList("{\"\":0}"), successes);
    }

    @Test
    public void balanceQueriedForTheGame() {
        AdHub.getInstance().queryCurrencyBalance(WALL_ID);
        idle();
        assertEquals(Collections.singletonList("{\"\":0}"), successes);
    }

    @Test
    public void earnedCurrencyReportedOnItsOwnChannel() throws Exception {
        // The listener is read by reflection from a static field of the Tapjoy class so the test
        // can fire an earning directly.
        Field field = Tapjoy.class.getDeclaredField("earnedCurrencyListener");
        field.setAccessible(true);
        ((TJEarnedCurrencyListener) field.get(null)).onEarnedCurrency("Coins", 25);
        // The 25 earned appear as a one-entry JSON object, delivered to onError rather than
        // onSuccess.
        assertEquals(Collections.singletonList("{\"\":25}"), errors);
        assertTrue(successes.isEmpty());
    }

    @Test
    public void unknownIdDoesNothing() {
        // An id with no placement opens no dialog and reports no balance, even after the delay has
        // passed.
        AdHub.getInstance().openOfferWall("other-wall", true);
        AdHub.getInstance().queryCurrencyBalance("other-wall");
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(successes.isEmpty());
    }

    @Test
    public void failedRequestHidesLoadingAndShowsNothing() {
        // With the load set to fail, the dialog is hidden once the looper runs and no balance
        // follows.
        Tapjoy.failNextLoad = true;
        AdHub.getInstance().openOfferWall(WALL_ID, true);
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertTrue(successes.isEmpty());
    }

    @Test
    public void failedConnectLeavesTheWallClosed() {
        // Initialising again with a failing connect leaves the wall closed: neither open nor query
        // shows a dialog or reports a balance.
        Tapjoy.failNextInit = true;
        OfferWallManager.getInstance().init(RuntimeEnvironment.getApplication(), Collections.singletonMap("", "wall-placement"));
        idle();
        AdHub.getInstance().openOfferWall(WALL_ID, true);
        AdHub.getInstance().queryCurrencyBalance(WALL_ID);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(successes.isEmpty());
    }
}
