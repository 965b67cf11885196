/*
 * Robolectric tests that show each kind of icon and interactive ad on a shared Activity. Each test
 * finds the placed view by its size and margins, clicks it and hides it, checking the events and
 * show counts. start() re-initialises the singletons before every test but builds the activity
 * only once. Views are attached by work posted to the main looper, so each show is followed by
 * idle() before the view is searched for. Several tests reset manager state at their end, because
 * the managers outlive a single test.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.AdEventListener;
import ads.AdInitializer;
import ads4.AdFlyIconAd;
import app.interact.InteractAdManager;
import app.report.AppGlobals;
import com.adfly.sdk.core.AdFlySdk;
import com.appsflyer.AppRuntime;
import express.ExpressInterstitialManager;
import icons.IconAds;
import interactive.InteractiveAdListener;
import interactive.InteractiveAdManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

/** The icon and interactive ads the game shows through icons.IconAds and interactive.InteractiveAdManager. */
@RunWith(RobolectricTestRunner.class)
public class IconAdsTest {
    // the managers are singletons that keep their overlay on the activity they first saw
    static Activity activity;
    /**
     * Receives the icon listener's strings and the AdEventListener calls; a new test instance
     * gives each test an empty list.
     */
    final List<String> events = new ArrayList<>();

    @Before
    public void start() {
        AppRuntime.d(RuntimeEnvironment.getApplication());
        AppGlobals.init(RuntimeEnvironment.getApplication());
        // Built on the first test only; later tests reuse it, since the managers stay bound to the
        // activity they first saw.
        if (activity == null) {
            activity = Robolectric.buildActivity(Activity.class).setup().get();
        }
        // the code asks for the connectivity service under a name the string decoder hides
        ((ShadowContextImpl) Shadow.extract(RuntimeEnvironment.getApplication().getBaseContext()))
                .setSystemService("", activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        IconAds.initialize(RuntimeEnvironment.getApplication(), Collections.singletonMap("", "key"), false);
        IconAds.init(activity);
        AdInitializer.getInstance().init();
        // Every string the icon listener gets is stored as it is; the order tests parse these
        // strings as JSON arrays.
        IconAds.setIconListener(events::add);
        // Runs the work the initialisation posted, so the managers are ready when the test body
        // starts.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search under parent that returns the first view whose FrameLayout.LayoutParams
     * match width, height, left margin and top margin, or null if none match. A child that does
     * not match is still searched into.
     */
    static View placed(ViewGroup parent, int width, int height, int left, int top) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp.width == width && lp.height == height && lp instanceof FrameLayout.LayoutParams
                    && ((FrameLayout.LayoutParams) lp).leftMargin == left && ((FrameLayout.LayoutParams) lp).topMargin == top) {
                return child;
            }
            View found = child instanceof ViewGroup ? placed((ViewGroup) child, width, height, left, top) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Searches only the shared activity's content view, so a view placed on another activity is
     * not found here.
     */
    static View placed(int width, int height, int left, int top) {
        return placed((ViewGroup) activity.findViewById(android.R.id.content), width, height, left, top);
    }

    /**
     * Listener recording "show" and "click", which the mediation test expects in that order.
     */
    AdEventListener clicks() {
        return new AdEventListener() {
            public void onAdClicked() { events.add("click"); }
            public void onAdShow() { events.add("show"); }
        };
    }

    @Test
    public void adFlyIconShownAtItsPlaceAndHidden() {
        // Width 101, height 51, left 11, top 21, matching the placed() lookup below.
        IconAds.showAdFlyIcon(activity, "fly", 101, 51, 11, 21, false);
        idle();
        View icon = placed(101, 51, 11, 21);
        assertTrue(icon.isShown());
        assertTrue(icon.performClick());
        IconAds.adFlyHideIconAd("fly");
        // Hiding this icon detaches it from its parent rather than only making it invisible.
        assertNull(icon.getParent());
    }

    @Test
    public void cashCatAndInteractAdsMoveToTheActivityTheyAreShownOnAndReportThatShow() {
        List<String> shows = new ArrayList<>();
        // Records whether the show was on the first activity and its width. The first interact
        // show gives "true 110" and the one on the other activity gives "false 111".
        InteractAdManager.getInstance().setPositionListener((a, id, ok, w, h, l, t) -> shows.add((a == activity) + " " + w));
        IconAds.showCashCatIcon(activity, "cat", 102, 52, 12, 22);
        InteractAdManager.getInstance().showInteractAd(activity, "mati", 110, 60, 20, 30);
        idle();
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // The other activity is passed to IconAds before anything is shown on it.
        IconAds.init(other);
        IconAds.showCashCatIcon(other, "cat", 109, 59, 19, 29);
        InteractAdManager.getInstance().showInteractAd(other, "mati", 111, 61, 21, 31);
        idle();
        ViewGroup content = other.findViewById(android.R.id.content);
        assertNotNull(placed(content, 109, 59, 19, 29));
        assertNotNull(placed(content, 111, 61, 21, 31));
        // Only the interact shows are reported; the cash-cat shows add no entries to this list.
        assertEquals(List.of("true 110", "false 111"), shows);
    }

    @Test
    public void cashCatIconShownAtItsPlaceAndHidden() {
        IconAds.showCashCatIcon(activity, "cat", 102, 52, 12, 22);
        idle();
        View holder = placed(102, 52, 12, 22);
        // The holder wraps the icon in a single child, and that child is what takes the click.
        assertEquals(1, ((ViewGroup) holder).getChildCount());
        assertTrue(holder.isShown());
        assertTrue(((ViewGroup) holder).getChildAt(0).performClick());
        IconAds.cashCatHideIconAd("cat");
        // Unlike the other icons, the holder stays attached and is only hidden.
        assertFalse(holder.isShown());
    }

    @Test
    public void okSpinIconLoadedShownClickedAndHidden() {
        assertFalse(IconAds.okSpinIsIconReady("spin"));
        IconAds.okSpinLoadIconAd("spin");
        idle();
        // The icon reports ready only after the load and the looper run; before loading it reports
        // false.
        assertTrue(IconAds.okSpinIsIconReady("spin"));
        IconAds.showOkSpinIcon(activity, "spin", 103, 53, 13, 23);
        // This icon is placed with zero margins and positioned through its x and y instead, so the
        // lookup uses 0, 0.
        View icon = placed(103, 53, 0, 0);
        assertEquals(13f, icon.getX(), 0);
        assertEquals(23f, icon.getY(), 0);
        assertTrue(icon.performClick());
        IconAds.okSpinHideIconAd("spin");
        assertNull(icon.getParent());
    }

    @Test
    public void mediationShowsTheConfiguredFlatAdsUnitCountsItAndHidesIt() throws Exception {
        // A one-entry config gives the mediation list its units; ads.get(0) below is the unit that
        // shows.
        AdManager2.getInstance().applyConfig(new JSONArray("[{\"\":\"\"}]"));
        ExpressInterstitialManager.getInstance().setAdListener(clicks());
        IconAds.showMediationIcon(activity, "mid", 104, 54, 14, 24);
        idle();
        View icon = placed(104, 54, 14, 24);
        icon.performClick();
        assertEquals(List.of("show", "click"), events);
        // One show increases the first unit's count to exactly 1.
        assertEquals(1, IconAdManager.getInstance().ads.get(0).getCount());
        IconAds.mediationHideIconAd("mid");
        assertNull(icon.getParent());
    }

    @Test
    public void flatAdsIconShownAtItsPlaceAndHidden() {
        IconAds.showFlatAdsIcon(activity, "flat-1", 108, 58, 18, 28);
        idle();
        View icon = placed(108, 58, 18, 28);
        assertTrue(icon.isShown());
        IconAds.flatAdsHideIconAd("flat-1");
        assertNull(icon.getParent());
    }

    @Test
    public void aPlacementPastItsCapIsNotShown() throws Exception {
        AdManager2.getInstance().applyConfig(new JSONArray("[{\"\":\"\"}]"));
        // Caps the first unit at one show. The first show uses it up, so after the hide the second
        // show places nothing at 105, 55, 15, 25.
        IconAdManager.getInstance().ads.get(0).setMaxCount(1);
        IconAds.showMediationIcon(activity, "cap", 105, 55, 15, 25);
        idle();
        IconAds.mediationHideIconAd("cap");
        IconAds.showMediationIcon(activity, "cap", 105, 55, 15, 25);
        idle();
        assertNull(placed(105, 55, 15, 25));
    }

    @Test
    public void aFailedMediationLoadReachesItsListenerAndTheNextUnitShows() throws Exception {
        AdManager2.getInstance().applyConfig(new JSONArray("[{\"\":\"\"}]"));
        AdFlyIconAd adFly = new AdFlyIconAd(activity, "fly", "fly2");
        // Puts an AdFly unit in front, and failNextLoad makes its load fail.
        IconAdManager.getInstance().ads.add(0, adFly);
        AdFlySdk.failNextLoad = true;
        IconAds.showMediationIcon(activity, "next", 106, 56, 16, 26);
        idle();
        assertFalse(adFly.isLoadSuccess());
        assertEquals(0, adFly.getCount());
        assertNotNull(placed(106, 56, 16, 26));
        // The failed unit stays at count 0 and the next unit, now at index 1, shows and counts 1.
        assertEquals(1, IconAdManager.getInstance().ads.get(1).getCount());
        IconAds.mediationHideIconAd("next");
    }

    @Test
    public void okSpinInteractiveAndGSpaceRewardAnOrderThatIsConsumed() throws Exception {
        assertTrue(IconAds.okSpinIsInteractiveReady("gs"));
        IconAds.openOkSpinInteractive(activity, "gs");
        idle();
        // The reward arrives as a JSON array of orders, with exactly one order per open.
        JSONArray orders = new JSONArray(events.get(0));
        assertEquals(1, orders.length());
        // The order's id is passed back to consume it, before the same placement is opened again.
        IconAds.consumeOrder(orders.getJSONObject(0).getString(""));
        idle();
        events.clear();
        IconAds.openOkSpinInteractive(activity, "gs");
        idle();
        assertEquals(1, new JSONArray(events.get(0)).length());
        IconAds.consumeOrder(new JSONArray(events.get(0)).getJSONObject(0).getString(""));
        idle();
    }

    @Test
    public void okSpinInteractivePastItsCapIsNotOpened() {
        // Swaps in a primary ad capped at one show, so the second open below adds no event.
        AdManager2.getInstance().primaryAd = new ads4.SimpleAd(activity, "spinCap");
        AdManager2.getInstance().primaryAd.setMaxCount(1);
        IconAds.openOkSpinInteractive(activity, "capped");
        idle();
        IconAds.openOkSpinInteractive(activity, "capped");
        idle();
        assertEquals(1, events.size());
        // Strips everything up to the last :" and from the next quote on, leaving the id;
        // [{"":"abc"}] becomes abc.
        IconAds.consumeOrder(events.get(0).replaceAll(".*:\"|\".*", ""));
        idle();
        // Cleared so later tests on the singleton do not inherit the capped ad.
        AdManager2.getInstance().primaryAd = null;
    }

    @Test
    public void newbyearIconShownAndItsInteractiveOpenedAndHidden() {
        InteractiveAdManager manager = InteractiveAdManager.getInstance();
        manager.setListener(new InteractiveAdListener() {
            public void onImpressionStart(String id) { events.add("start " + id); }
            public void onImpressionLogged(String id) { events.add("logged " + id); }
            public void onImpressionUpdate(String id) { events.add("update " + id); }
            public void onImpressionEnd(String id) { events.add("end " + id); }
        });
        manager.showIcon(activity, "newb", 107, 57, 17, 27);
        idle();
        View holder = placed(107, 57, 17, 27);
        assertEquals(1, ((ViewGroup) holder).getChildCount());
        // the config's experiments map names the placements
        com.appsflyer.ad.AdHub.getInstance().loadInteractiveIcon("{\"newb\":\"1\"}");
        idle();
        manager.openInteractive("newb");
        idle();
        // Opening the interactive gives exactly these four impression callbacks in this order.
        assertEquals(List.of("logged newb", "update newb", "start newb", "end newb"), events);
        manager.hideInteractive("newb");
        manager.openInteractive("newb");
        idle();
        // After hideInteractive, opening again reports nothing, so the count stays at 4.
        assertEquals(4, events.size());
        manager.hideIcon("newb");
        // hideIcon leaves the holder attached but no longer shown.
        assertFalse(holder.isShown());
    }
}
