/*
 * Covers rewarded, interstitial and banner ads through the AdManager2 singleton. It checks
 * readiness, show order, the interstitial standing in for a missing rewarded ad, caps kept in
 * prefs, load retries and banner placement. setUp registers the runtime and activity, gives each
 * unit an id, inits AdManager and attaches one Recorder per ad kind; start shows the banner and
 * idles so the loads run. Failure flags on MaxError affect only the next load, and the looper is
 * advanced in fake time to step through callbacks and retries.
 */
package app.ads3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.util.AppUtils;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.appsflyer.AppRuntime;
import com.appsflyer.MaxMediation;
import com.appsflyer.ad.AdEventListener;
import com.appsflyer.ad.BannerAdManager;
import com.appsflyer.ad.InterstitialAds;
import com.appsflyer.ad.RewardedAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The MAX ads as the game reaches them through AdManager2. Unit ids come from AdUnitIds, which decode
// to "" here, so each test gives the units ids the way MaxMediation.a does at start.
@RunWith(RobolectricTestRunner.class)
public class MaxAdsTest {
    /**
     * Records each callback as kind:id, so both the order and the id used can be compared in one
     * list.
     */
    static class Recorder implements AdEventListener {
        final List<String> events = new ArrayList<>();
        public void onAdClicked(String id) { events.add("clicked:" + id); }
        public void onAdClosed(String id) { events.add("closed:" + id); }
        public void onAdLoaded(String id) { events.add("loaded:" + id); }
        public void onAdLoadFailed(String id) { events.add("failed:" + id); }
        public void onAdShow(String id) { events.add("show:" + id); }
        public void onAdRewarded(String id) { events.add("rewarded:" + id); }
    }

    private final Recorder rewarded = new Recorder(), interstitial = new Recorder(), banner = new Recorder();
    /**
     * A singleton, so its state carries across tests except for what setUp sets again.
     */
    private final AdManager2 ads = AdManager2.getInstance();
    private Activity activity;
    private FrameLayout content;

    @Before
    public void setUp() {
        AppRuntime.d(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        AppRuntime.setActivity(activity);
        // Unit ids are set directly here; without them the units would have no id to load.
        RewardedAds.getInstance().setUnitId("rewarded-unit");
        InterstitialAds.getInstance().setUnitId("interstitial-unit");
        BannerAdManager.getInstance().setUnitId("banner-unit");
        AdManager.getInstance().init();
        ads.setRewardedListener(rewarded);
        ads.setInterstitialListener(interstitial);
        ads.setBannerListener(banner);
    }

    /**
     * The tests expect loads to have run by the time the banner is shown and the looper idles.
     */
    private void start() {
        ads.showBanner(activity, content);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardedVideoShowsRewardsClosesAndReloads() {
        start();
        assertTrue(ads.hasRewardedVideo("level"));
        ads.showRewardedVideo("level");
        idle();
        assertEquals(List.of("show:level", "rewarded:level", "closed:level"), rewarded.events);
        assertTrue(interstitial.events.isEmpty());
        // A new rewarded ad is loaded during the same idle that delivered the close.
        assertTrue(RewardedAds.getInstance().hasRewardedVideo("level"));
    }

    @Test
    public void withoutARewardedAdTheInterstitialShowsAndItsCloseRewards() {
        // Only the rewarded load at start fails, so AdManager has no rewarded ad while the
        // interstitial still loads.
        MaxError.failNextLoad = true;
        start();
        assertFalse(AdManager.getInstance().hasRewardedVideo("level"));
        // AdManager2 still reports ready because the interstitial can stand in.
        assertTrue(ads.hasRewardedVideo("level"));
        ads.showRewardedVideo("level");
        idle();
        // The rewarded listener gets no show, only rewarded and closed, which fire when the
        // interstitial closes.
        assertEquals(List.of("rewarded:level", "closed:level"), rewarded.events);
        assertEquals(List.of("show:level", "closed:level"), interstitial.events);
    }

    @Test
    public void interstitialShowsAndEveryImpressionLogsItsRevenue() {
        List<String> revenue = new ArrayList<>();
        MaxMediation.a(revenue::add);
        start();
        assertTrue(ads.hasInterstitialAd("menu"));
        ads.showInterstitialAd("menu");
        idle();
        assertEquals(List.of("show:menu", "closed:menu"), interstitial.events);
        assertTrue(rewarded.events.isEmpty());
        // Showing the interstitial records a positive timestamp.
        assertTrue(ads.getLastTimestamp() > 0);
        // displayed, revenue paid, hidden: each goes to the revenue listener and to analytics by network
        assertEquals(3, revenue.size());
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        // The last analytics event carries the network label AppLovin.
        assertEquals("AppLovin", analytics.events.get(analytics.events.size() - 1).second.getString("label"));
        assertTrue(ads.hasInterstitialAd("menu"));
    }

    @Test
    public void aUnitAtItsCapKeptInPrefsIsPassedOver() {
        AppRuntime.TU = false;
        // the network value doubles as the caps here: "1" allows one show; the counts are kept by unit
        AppUtils.putIntPref(activity, "1", 1);
        // Two units in order, 1 then free; 1 is already at its cap of one show from the pref
        // above.
        ads.applyRewardConfig("{\"\":[{\"\":\"1\"},{\"\":\"free\"}]}");
        start();
        ads.showRewardedVideo("level");
        idle();
        // the second unit showed: its id is the placement it was shown at
        assertEquals("show:level", rewarded.events.get(0));
        // free went from 0 to 1 while 1 stayed at 1, so the capped unit was passed over.
        assertEquals(1, AppUtils.getIntPref(activity, "free", 0));
        assertEquals(1, AppUtils.getIntPref(activity, "1", 0));
    }

    @Test
    public void aFailedLoadIsRetriedAfterOneThenTwoSeconds() {
        start();
        MaxError.failNextLoad = true;
        // Changing the unit id starts a new load, which fails because of the flag.
        RewardedAds.getInstance().updateUnitId("other-rewarded-unit");
        idle();
        // The flag is set again so the retry can be watched; it stays set until a load consumes
        // it.
        MaxError.failNextLoad = true;
        // At 999 ms the retry has not run; at 1000 ms it runs and fails, clearing the flag.
        later(999);
        assertTrue(MaxError.failNextLoad);
        later(1);
        assertFalse(MaxError.failNextLoad);
        // The second retry waits 2000 ms: nothing is ready at 1999, and an ad is loaded at 2000.
        later(1999);
        assertFalse(RewardedAds.getInstance().hasRewardedVideo("level"));
        later(1);
        assertTrue(RewardedAds.getInstance().hasRewardedVideo("level"));
    }

    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void bannerShowsAtTheBottomAndIsRemovedAndLoadedAgain() {
        start();
        ads.resumeAds();
        idle();
        assertEquals(List.of("loaded:"), banner.events);
        ads.showBannerAd(0);
        // The banner is added as the last child of the content frame.
        View view = content.getChildAt(content.getChildCount() - 1);
        assertTrue(view instanceof MaxAdView);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(Gravity.BOTTOM, params.gravity);
        // Height is width divided by 6.4, so a 640 px wide banner is 100 px tall.
        assertEquals((int) (params.width / 6.4f), params.height);

        // Resuming detaches the shown banner at once and reloads it on the next idle.
        ads.resumeAds();
        assertNull(view.getParent());
        idle();
        assertEquals(List.of("loaded:", "loaded:"), banner.events);
        ads.showBannerAd(0);
        // The reloaded banner can be shown again in the same content frame.
        assertSame(content, content.getChildAt(content.getChildCount() - 1).getParent());
    }
}
