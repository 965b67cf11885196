/*
 * Exercises RewardVideoManager's load cycle through RXSDK. init starts a load, checkReadyOrLoad
 * reports whether an ad is ready, and each step runs only when the test idles the main looper.
 * Before each test the singleton is cleared through reflection and given a listener that records
 * every callback as a string, so one assertion checks the whole callback order. RXSDK's static
 * flags make the next init or load fail, or leave the next load unanswered.
 */
package app.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.rad.RXError;
import com.rad.RXSDK;
import com.rad.out.RXAdInfo;
import com.rad.out.reward.RXRewardVideoAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RadRewardVideoTest {
    // the connectivity service's name is an encoded string the decoder leaves empty: this app hands the service in
    static class NetApp extends Application {
        NetApp() {
            attachBaseContext(RuntimeEnvironment.getApplication());
        }

        @Override
        public Object getSystemService(String name) {
            return super.getSystemService(name.isEmpty() ? Context.CONNECTIVITY_SERVICE : name);
        }
    }

    private final List<String> events = new ArrayList<>();
    private RewardVideoManager manager;

    @Before
    public void setUp() {
        // instance is static; clearing it keeps a manager from an earlier test, with its ad and
        // listener, from carrying over.
        ReflectionHelpers.setStaticField(RewardVideoManager.class, "instance", null);
        manager = RewardVideoManager.getInstance();
        manager.setListener(new RewardAdListener() {
            public void success(RXAdInfo adInfo, RXRewardVideoAd rewardAd) { events.add("loaded " + adInfo.getUnitId()); }
            public void failure(RXAdInfo adInfo, RXError error) { events.add("failed"); }
            public void onAdShow(RXAdInfo adInfo) { events.add("show"); }
            public void onAdShowFail(RXAdInfo adInfo, RXError error) { events.add("show failed"); }
            public void onAdClick(RXAdInfo adInfo) { events.add("click"); }
            public void onAdClose(RXAdInfo adInfo) { events.add("close"); }
            public void onRewarded(RXAdInfo adInfo) { events.add("rewarded"); }
        });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initLoadShowRewardCloseAndReload() {
        manager.init(new NetApp(), "app", "unit");
        // Nothing is loaded until the looper runs, so the first check is false.
        assertFalse(manager.checkReadyOrLoad());
        idle();
        assertTrue(manager.checkReadyOrLoad());
        manager.showAd();
        // The flag is set after showAd, so the load that starts once the ad closes fails, and that
        // failure is the last entry recorded.
        RXSDK.failNextLoad = true;
        idle();
        assertEquals("[loaded unit, show, rewarded, close, failed]", events.toString());
        // After the failed reload the check is false, and the next idle brings a loaded ad.
        assertFalse(manager.checkReadyOrLoad());
        idle();
        assertTrue(manager.checkReadyOrLoad());
    }

    @Test
    public void anUnansweredLoadIsGivenUpAfterEightSeconds() {
        // dropNextLoad leaves the first load unanswered, so only the manager's own timeout can end
        // it.
        RXSDK.dropNextLoad = true;
        manager.init(new NetApp(), "app", "unit");
        idle();
        assertFalse(manager.checkReadyOrLoad());
        // After 7999 ms the manager is still waiting and no callback has been recorded; one more
        // millisecond reaches 8000 ms, and the next idle then completes a new load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7999));
        assertFalse(manager.checkReadyOrLoad());
        assertEquals("[]", events.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(manager.checkReadyOrLoad());
        idle();
        assertTrue(manager.checkReadyOrLoad());
    }

    @Test
    public void aFailedInitLoadsNothing() {
        // With init failing, the checks stay false and no listener callback is recorded, even
        // after repeated idles.
        RXSDK.failNextInit = true;
        manager.init(new NetApp(), "app", "unit");
        idle();
        assertFalse(manager.checkReadyOrLoad());
        idle();
        assertEquals("[]", events.toString());
    }
}
