/*
 * Robolectric tests drive AdManager's promo overlays and H5AdView's reward page on a real
 * Activity. AdListener callbacks go into one list, so each test can check the exact order of
 * events. load() feeds a one-promo config and pulls the created PromoOverlay back out of the
 * manager's private map by reflection. Tests then show, click and close that overlay through the
 * manager. The last test builds an H5AdView by hand and moves its countdown forward with the main
 * looper's clock.
 */
package ad.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import callback.AdListener;

import com.appsflyer.AppRuntime;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

// Every JSON key, offer type and the title's ellipsize name are encoded strings the decoder leaves empty: each
// config field reads the one value a promo holds, and the test clears what an empty name would trip on.
@RunWith(RobolectricTestRunner.class)
public class H5PromoTest {
    /**
     * Callback names in arrival order, for example "shown" then "closed". JUnit makes a new test
     * instance per method, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;

    @Before
    public void setUp() {
        AppRuntime.d(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AdManager is a singleton, so the listener is replaced before every test; otherwise
        // callbacks would land in an earlier test's list.
        AdManager.getInstance().setAdListener(new AdListener() {
            public void onAdShown(String json) { events.add("shown"); }
            public void onAdClicked(String json) { events.add("clicked"); }
            public void onAdRewarded(String json) { events.add("rewarded"); }
            public void onAdClosed(String json) { events.add("closed"); }
        });
    }

    private PromoOverlay load(String value) {
        // The config holds one array with one object whose only value is the given string. The
        // item is then looked up under that same string, so load("1") reads items.get("1").
        AdManager.getInstance().loadConfig("{\"\":{\"\":[{\"\":\"" + value + "\"}]}}");
        Map<String, PromoOverlay> items = ReflectionHelpers.getField(AdManager.getInstance(), "adItems");
        PromoOverlay item = items.get(value);
        item.offer.title = "";
        return item;
    }

    @Test
    public void promoShownAtItsPlaceAndAClickOpensItsUrl() {
        // The same string serves as the promo's key in load() and as the address the click below
        // must open.
        String url = "android.resource://com.android.game/drawable/sunboxtop3";
        PromoOverlay item = load(url);
        // The last four arguments are x 10, y 20, width 100 and height 50, which are the values
        // asserted just below.
        AdManager.getInstance().showAd(activity, url, 10, 20, 100, 50);
        PromoView view = item.promoView;
        assertEquals(10F, view.getX(), 0F);
        assertEquals(20F, view.getY(), 0F);
        assertEquals(100, view.getLayoutParams().width);
        assertEquals(50, view.getLayoutParams().height);
        ImageView image = (ImageView) view.getChildAt(0);
        // A non-null Glide target tag on the child ImageView shows that an image load was started
        // into it.
        assertNotNull(image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));

        item.offer.type = "";
        view.performClick();
        // The started activity carries the promo's url as its data, so the click opened exactly
        // the configured address.
        assertEquals(url, shadowOf(activity).getNextStartedActivity().getDataString());
        AdManager.getInstance().closeAd(url);
        assertNull(view.getParent());
        // The click added no entry of its own: only the show and the close reached the listener.
        assertEquals("[shown, closed]", events.toString());
    }

    @Test
    public void theShowCountFromConfigCapsThePromo() {
        // Here the single config value "1" is also the show count. The first showAd uses it up, so
        // the second showAd after the close must not build a view.
        PromoOverlay item = load("1");
        AdManager.getInstance().showAd(activity, "1", 0, 0, 10, 10);
        AdManager.getInstance().closeAd("1");
        AdManager.getInstance().showAd(activity, "1", 0, 0, 10, 10);
        // closeAd clears promoView, and the capped second show leaves it null; a second "shown"
        // would also show up in the events.
        assertNull(item.promoView);
        assertEquals("[shown]", events.toString());
    }

    // the page's header colour is an encoded string too, so the test builds the page without its header
    @Test
    public void thePageCountdownGrantsTheRewardAndOnlyBackCloses() {
        H5AdView page = new H5AdView(activity);
        page.adInfo = new AdInfo();
        page.adInfo.adType = "";
        // A two-second countdown, which the looper's clock is advanced by exactly below.
        page.adInfo.durationSeconds = 2;
        page.webView = new WebView(activity);
        List<String> calls = new ArrayList<>();
        page.setH5Listener(new H5AdView.H5Listener() {
            public void onClicked() { calls.add("clicked"); }
            public void onReward() { calls.add("reward"); }
            public void onClosed() { calls.add("closed"); }
        });
        View claim = new View(activity);
        claim.setOnClickListener(new RewardClickListener(page));
        // reset() starts the countdown. The claim tapped right after adds nothing, because the
        // list's first entry is the reward the countdown grants.
        page.reset();
        claim.performClick();
        // Advancing the main clock by the full two seconds runs the countdown to its end and
        // grants "reward"; only the second tap records "clicked".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        claim.performClick();
        BackKeyListener keys = new BackKeyListener(page);
        // A volume key reaching the same key listener must not close the page.
        keys.onKey(page.webView, KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(calls.contains("closed"));
        keys.onKey(page.webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("[reward, clicked, closed]", calls.toString());
        // Besides the callback, the page's own rewarded flag stays set after it closes.
        assertTrue(page.rewarded);
    }
}
