/*
 * Drives the Bigo AdManager singleton through init, load, show and reload for a rewarded and an
 * interstitial slot, recording each callback in one list. The static instance is cleared before
 * every test so that init runs fresh. Loads and shows run as tasks on the main looper, so the
 * tests idle or run a single task to step through them. NetApp supplies the Application that init
 * receives.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.RewardVideoAd;

@RunWith(RobolectricTestRunner.class)
public class BigoAdManagerTest {
    // the connectivity service's name is an encoded string the decoder leaves empty: this app hands the service in
    static class NetApp extends Application {
        /**
         * Wraps the Robolectric application so that system services resolve through it.
         */
        NetApp() {
            attachBaseContext(RuntimeEnvironment.getApplication());
        }

        @Override
        public Object getSystemService(String name) {
            // Any other name is passed through unchanged.
            return super.getSystemService(name.isEmpty() ? Context.CONNECTIVITY_SERVICE : name);
        }
    }

    /**
     * Gets both rewarded and interstitial callbacks, since it is the only listener given to the
     * manager.
     */
    static class Events implements RewardAdListener {
        final List<String> events = new ArrayList<>();

        public void onAdClicked() { events.add("clicked"); }
        public void onAdClose() { events.add("close"); }
        public void onAdError(AdError adError) { events.add("show error"); }
        public void onAdImpression() { events.add("impression"); }
        public void onAdLoaded(RewardVideoAd rewardVideoAd) { events.add("loaded"); }
        public void onAdRewarded() { events.add("rewarded"); }
        public void onError(AdError adError) { events.add("load error"); }
    }

    private final Events reward = new Events();
    private AdManager manager;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        // Clears the singleton by reflection; without this, a manager inited in an earlier test
        // would already hold loaded ads.
        ReflectionHelpers.setStaticField(AdManager.class, "sInstance", null);
        manager = AdManager.getInstance();
        manager.setRewardListener(reward);
    }

    @Test
    public void rewardedAndInterstitialAreReadyAgainOnlyAfterAReload() {
        manager.init(new NetApp(), "app", "reward-slot", "inter-slot");
        // Loading is posted to the main looper, so nothing is ready until the looper idles.
        assertFalse(manager.isRewardReady());
        idle();
        assertTrue(manager.isRewardReady());
        assertTrue(manager.isInterstitialReady());

        manager.showRewardAd();
        // One task runs the whole show: impression, reward and close arrive together, while the
        // reload stays queued.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("[loaded, impression, rewarded, close]", reward.events.toString());
        // Showing consumes the ad; readiness returns only once the idle below runs the reload.
        assertFalse(manager.isRewardReady());
        idle();
        assertTrue(manager.isRewardReady());

        manager.showInterstitialAd();
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The second loaded comes from the rewarded reload in the idle before. The interstitial's
        // impression and close follow in the same recorder, with no reward.
        assertEquals("[loaded, impression, rewarded, close, loaded, impression, close]", reward.events.toString());
        assertFalse(manager.isInterstitialReady());
        idle();
        assertTrue(manager.isInterstitialReady());
    }

    @Test
    public void aFailedShowIsReportedAndAnotherAdIsLoaded() {
        manager.init(new NetApp(), "app", "reward-slot", "inter-slot");
        idle();
        BigoAdSdk.failNextShow = true;
        manager.showRewardAd();
        BigoAdSdk.failNextShow = true;
        manager.showInterstitialAd();
        // Two tasks, one per failed show; each reports show error, and no reload has run yet.
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("[loaded, show error, show error]", reward.events.toString());
        assertFalse(manager.isRewardReady());
        assertFalse(manager.isInterstitialReady());
        idle();
        assertTrue(manager.isRewardReady());
        assertTrue(manager.isInterstitialReady());
    }

    @Test
    public void nothingLoadsWithoutAnAppId() {
        // With an empty app id, nothing is ready after idling and no callback arrives, not even a
        // load error.
        manager.init(new NetApp(), "", "reward-slot", "inter-slot");
        idle();
        assertFalse(manager.isRewardReady());
        idle();
        assertEquals("[]", reward.events.toString());
    }
}
