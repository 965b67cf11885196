/*
 * Robolectric tests for the revenue and retention trackers. They count events recorded by the
 * FirebaseAnalytics instance's events list and by the app events logger. In the tests calling
 * start(), a TypedPrefsApp keeps times, counters and totals written under the same empty
 * preference key in separate files by value type. Stored times are backdated relative to the
 * current clock to put the install a day or more in the past.
 */
package analytics;

import static org.junit.Assert.assertEquals;

import app.ads3.FirebaseEventTracker;
import app.report.AppGlobals;
import app.util.AppUtils;

import com.appsflyer.AppRuntime;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The revenue JSON's fields, like every key here, are encoded strings that the decoder leaves empty.
@RunWith(RobolectricTestRunner.class)
public class RevenueTrackersTest {
    /**
     * One hour in milliseconds; 25 * HOUR puts a stored time just over a day ago.
     */
    private static final long HOUR = 3600_000L;

    /**
     * Wraps the test application so preferences are split by value type, then passes it through
     * AppRuntime's two setup calls.
     */
    private static TypedPrefsApp start() {
        TypedPrefsApp app = new TypedPrefsApp(RuntimeEnvironment.getApplication());
        AppRuntime.d(app);
        AppRuntime.init(app);
        return app;
    }

    /**
     * Size of the events list the FirebaseAnalytics instance keeps; tests compare it against a
     * count taken before their calls.
     */
    private static int firebaseEvents() {
        return FirebaseAnalytics.getInstance(AppRuntime.getContext()).events.size();
    }

    @Test
    public void revenueTiersAreLoggedOnceInitAndTheUserIdAreGiven() {
        AppRuntime.d(RuntimeEnvironment.getApplication());
        RevenueTracker tracker = RevenueTracker.getInstance();
        int before = firebaseEvents();
        tracker.onRevenueEvent("{\"\":0.06}");
        // Before init() a revenue event logs nothing, so the count is unchanged.
        assertEquals(before, firebaseEvents());

        tracker.init();
        tracker.onUserIdChanged("{\"\":0.05}");
        tracker.onRevenueEvent("{\"\":0.06}");
        // the impression, the five tiers (all at 0.05) crossed, the accumulated revenue, its weighted share
        assertEquals(before + 8, firebaseEvents());
    }

    @Test
    public void facebookGetsEachRevenueAndTheFirstDaysTotalOnceADayHasPassed() {
        TypedPrefsApp context = start();
        // Backdates the stored time by 25 hours, so more than one day has passed when revenue
        // arrives.
        AppUtils.putLongPref(context, "", System.currentTimeMillis() - 25 * HOUR);
        app.revenue.RevenueTracker tracker = app.revenue.RevenueTracker.getInstance();
        tracker.trackRevenueJson("{\"\":0.1}");
        tracker.trackRevenueJson("{\"\":0.1}");
        // Three logged events: one per revenue call plus the first days' total, which is sent once
        // a day has passed.
        assertEquals(3, AppRuntime.getAppEventsLogger().events.size());
        // The first logged value is 0.1 × 7.85 = 0.785.
        assertEquals(0.1 * 7.85, AppRuntime.getAppEventsLogger().values.get(0), 1e-6);
    }

    @Test
    public void dayOneRetentionMilestonesAreSentOnce() {
        TypedPrefsApp context = start();
        // A stored time 30 hours back puts this launch past day 0.
        AppUtils.putLongPref(context, "", System.currentTimeMillis() - 30 * HOUR);
        AppUtils.putIntPref(context, "", 5);
        FirebaseEventTracker tracker = FirebaseEventTracker.getInstance();
        tracker.init();
        int before = firebaseEvents();
        tracker.checkRetention();
        // The second check must add nothing, so the count rises by exactly the two milestones.
        tracker.checkRetention();
        // five launches on day 0 reach the milestones for 3 and 5
        assertEquals(before + 2, firebaseEvents());
    }

    @Test
    public void theEighthSessionIsReportedToFacebook() {
        TypedPrefsApp context = start();
        // launches and sessions share a key here: this launch counts 7, its session 8
        AppUtils.putIntPref(context, "", 6);
        AppGlobals.init(context);
        FirebaseEventTracker.getInstance().trackLaunch();
        // Exactly one event is logged for the eighth session.
        assertEquals(1, AppRuntime.getAppEventsLogger().events.size());
    }
}
