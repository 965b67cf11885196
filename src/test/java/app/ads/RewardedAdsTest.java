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
import mediation.ConfigParser;
import rewardedads.RewardedAdListener;
import rewardedads.RewardedAdManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rewarded and interstitial ads through mediation.ConfigParser, as app.ads6's network units reach them. */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdsTest {
    final List<String> events = new ArrayList<>();
    final IconAdsTest iconAds = new IconAdsTest();

    @Before
    public void start() {
        iconAds.start();
        ConfigParser.setRewardedListener(new RewardedListener() {
            public void onAdLoaded(RewardedAd ad) { events.add("shown " + ad.getAdId()); }
            public void onAdShown(RewardedAd ad) { events.add("clicked"); }
            public void onAdFailed(RewardedAd ad) { events.add("rewarded"); }
            public void onAdClosed(RewardedAd ad) { events.add("closed"); }
        });
        ConfigParser.setInterstitialListener(new InterstitialListener() {
            public void onAdLoaded(InterstitialAd2 ad) { events.add("shown " + ad.getAdId()); }
            public void onAdFailed(InterstitialAd2 ad) { events.add("clicked"); }
            public void onAdClosed(InterstitialAd2 ad) { events.add("closed"); }
        });
    }

    @Test
    public void dhcwRewardedAdLoadsShowsRewardsAndReloads() {
        assertTrue(ConfigParser.hasRewardedVideoAd("level"));
        ConfigParser.showRewardedVideo(IconAdsTest.activity, "level");
        IconAdsTest.idle();
        assertEquals(List.of("shown level", "rewarded", "closed"), events);
        assertTrue(ConfigParser.hasRewardedVideoAd("level"));
    }

    @Test
    public void dhcwInteractionAdShowsAndReloads() {
        assertTrue(ConfigParser.hasInterstitialAd("menu"));
        ConfigParser.showInterstitial(IconAdsTest.activity, "menu");
        IconAdsTest.idle();
        assertEquals(List.of("shown menu", "closed"), events);
        assertTrue(ConfigParser.hasInterstitialAd("menu"));
    }

    @Test
    public void aFailedDhcwLoadDoesNotBlockTheNextOne() {
        BDManager.failNextLoad = true;
        ConfigParser.showRewardedVideo(IconAdsTest.activity, "a");
        IconAdsTest.idle();
        assertFalse(ConfigParser.hasRewardedVideoAd("a"));
        BDManager.failNextLoad = true;
        ConfigParser.showInterstitial(IconAdsTest.activity, "b");
        IconAdsTest.idle();
        assertFalse(ConfigParser.hasInterstitialAd("b"));
        icons.IconAds.init(IconAdsTest.activity);
        IconAdsTest.idle();
        assertTrue(ConfigParser.hasRewardedVideoAd("a"));
        assertTrue(ConfigParser.hasInterstitialAd("b"));
    }

    @Test
    public void adFlyRewardedVideoIsTheFallbackAndReloadsAfterItCloses() throws Exception {
        AdQueue.getInstance().loadAdsFromJson(new JSONArray("[{\"\":\"none\"}]"));
        ConfigParser.hasRewardedVideoAd("fly");
        IconAdsTest.idle();
        assertTrue(ConfigParser.hasRewardedVideoAd("fly"));
        ConfigParser.showRewardedVideo(IconAdsTest.activity, "fly");
        assertFalse(ConfigParser.hasRewardedVideoAd("fly"));
        IconAdsTest.idle();
        assertTrue(ConfigParser.hasRewardedVideoAd("fly"));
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
        IconAdsTest.idle();
        AdFlySdk.failNextLoad = true;
        manager.showRewardedVideo();
        IconAdsTest.idle();
        assertFalse(manager.isRewardedVideoReady());
        IconAdsTest.idle();
        assertTrue(manager.isRewardedVideoReady());
        AdFlySdk.failNextShow = true;
        manager.showRewardedVideo();
        IconAdsTest.idle();
        assertEquals(List.of("showed", "completed", "closed", "load failed", "loaded", "show failed"), events);
    }
}
