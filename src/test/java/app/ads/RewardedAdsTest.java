/*
 * Exercises the MediationAds entry points the game uses for rewarded and interstitial ads. It
 * checks the order of listener callbacks and that each unit is ready again after a show or after a
 * failed load. Setup reuses IconAdsTest's start, then installs listeners on the static
 * MediationAds that append short strings to events, so each test compares one ordered list. Flags
 * such as failNextLoad and failNextShow make only the next SDK operation fail, and
 * IconAdsTest.idle drains queued work before each check.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adfly.sdk.core.AdError;
import com.adfly.sdk.core.AdFlySdk;
import com.adfly.sdk.core.AdflyAd;
import com.dhcw.sdk.manager.BDManager;

import app.ads4.InterstitialAd2;
import app.ads4.InterstitialListener;
import app.ads4.RewardedAd;
import app.ads4.RewardedListener;
import mediation.MediationAds;
import rewardedads.RewardedAdListener;
import rewardedads.RewardedAdManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rewarded and interstitial ads through mediation.MediationAds, as app.ads6's network units reach them. */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdsTest {
    /**
     * Both listeners write here, so rewarded and interstitial callbacks interleave in one list in
     * arrival order.
     */
    final List<String> events = new ArrayList<>();
    final IconAdsTest iconAds = new IconAdsTest();

    @Before
    public void start() {
        // The icon-ads setup runs first; the listeners below are set only after it.
        iconAds.start();
        MediationAds.setRewardedListener(new RewardedListener() {
            // The recorded ad id is the placement passed to show, which is how "shown level" ties
            // the callback to its call.
            public void onAdShown(RewardedAd ad) { events.add("shown " + ad.getAdId()); }
            public void onAdClicked(RewardedAd ad) { events.add("clicked"); }
            public void onAdRewarded(RewardedAd ad) { events.add("rewarded"); }
            public void onAdClosed(RewardedAd ad) { events.add("closed"); }
        });
        MediationAds.setInterstitialListener(new InterstitialListener() {
            public void onAdShown(InterstitialAd2 ad) { events.add("shown " + ad.getAdId()); }
            public void onAdClicked(InterstitialAd2 ad) { events.add("clicked"); }
            public void onAdClosed(InterstitialAd2 ad) { events.add("closed"); }
        });
    }

    @Test
    public void dhcwRewardedAdLoadsShowsRewardsAndReloads() {
        assertTrue(MediationAds.hasRewardedVideoAd("level"));
        // The whole show, reward and close sequence is checked only after the looper drains.
        MediationAds.showRewardedVideo(IconAdsTest.activity, "level");
        IconAdsTest.idle();
        assertEquals(List.of("shown level", "rewarded", "closed"), events);
        // Still true after the close, so a replacement was loaded during the same idle.
        assertTrue(MediationAds.hasRewardedVideoAd("level"));
    }

    @Test
    public void dhcwInteractionAdShowsAndReloads() {
        assertTrue(MediationAds.hasInterstitialAd("menu"));
        MediationAds.showInterstitial(IconAdsTest.activity, "menu");
        IconAdsTest.idle();
        assertEquals(List.of("shown menu", "closed"), events);
        assertTrue(MediationAds.hasInterstitialAd("menu"));
    }

    @Test
    public void aFailedDhcwLoadDoesNotBlockTheNextOne() {
        // The flag fails only the next load, the one triggered here, so placement a ends up with
        // nothing ready.
        BDManager.failNextLoad = true;
        MediationAds.showRewardedVideo(IconAdsTest.activity, "a");
        IconAdsTest.idle();
        assertFalse(MediationAds.hasRewardedVideoAd("a"));
        BDManager.failNextLoad = true;
        MediationAds.showInterstitial(IconAdsTest.activity, "b");
        IconAdsTest.idle();
        assertFalse(MediationAds.hasInterstitialAd("b"));
        // Initialising IconAds again and idling is what brings both units back after their failed
        // loads.
        icons.IconAds.init(IconAdsTest.activity);
        IconAdsTest.idle();
        assertTrue(MediationAds.hasRewardedVideoAd("a"));
        assertTrue(MediationAds.hasInterstitialAd("b"));
    }

    @Test
    public void adFlyRewardedVideoIsTheFallbackAndReloadsAfterItCloses() throws Exception {
        // A one-entry queue is loaded first; the first readiness check below is not asserted, and
        // readiness for fly is only asserted after idling.
        AdQueue.getInstance().loadAdsFromJson(new JSONArray("[{\"\":\"none\"}]"));
        MediationAds.hasRewardedVideoAd("fly");
        IconAdsTest.idle();
        assertTrue(MediationAds.hasRewardedVideoAd("fly"));
        MediationAds.showRewardedVideo(IconAdsTest.activity, "fly");
        // Readiness drops as soon as show is called, before any reload has run.
        assertFalse(MediationAds.hasRewardedVideoAd("fly"));
        IconAdsTest.idle();
        assertTrue(MediationAds.hasRewardedVideoAd("fly"));
    }

    @Test
    public void aFailedAdFlyLoadOrShowReachesTheListenerAndTheNextLoadRuns() {
        RewardedAdManager manager = RewardedAdManager.getInstance();
        manager.setRewardedAdListener(new RewardedAdListener() {
            public void onRewardedAdClick(AdflyAd ad) { }
            public void onRewardedAdClosed(AdflyAd ad) { events.add("closed"); }
            public void onRewardedAdCompleted(AdflyAd ad) { events.add("completed"); }
            public void onRewardedAdLoadFailure(AdflyAd ad, AdError error) { events.add("load failed"); }
            public void onRewardedAdLoadSuccess(AdflyAd ad) { events.add("loaded"); }
            public void onRewardedAdShowError(AdflyAd ad, AdError error) { events.add("show failed"); }
            public void onRewardedAdShowed(AdflyAd ad) { events.add("showed"); }
        });
        // Pending work finishes before the flag is set, so the flag hits the reload after the show
        // and not an earlier load.
        IconAdsTest.idle();
        AdFlySdk.failNextLoad = true;
        manager.showRewardedVideo();
        IconAdsTest.idle();
        // The reload after the close failed, so nothing is ready; the next idle retries and
        // succeeds.
        assertFalse(manager.isRewardedVideoReady());
        IconAdsTest.idle();
        assertTrue(manager.isRewardedVideoReady());
        // The show itself fails, which reaches the listener as show failed, with no completion or
        // close.
        AdFlySdk.failNextShow = true;
        manager.showRewardedVideo();
        IconAdsTest.idle();
        // Trace: the loaded ad shows (showed, completed, closed), its reload fails (load failed),
        // the retry succeeds (loaded), then the next show fails (show failed).
        assertEquals(List.of("showed", "completed", "closed", "load failed", "loaded", "show failed"), events);
    }
}
