/*
 * Checks that ad callbacks and the consent answer reach the game's AdListener through
 * AdSessionManager. setUp wires the runtime, globals, unit ids and app.ads3's AdManager. It then
 * hands AdSessionManager a dynamic proxy that records every call, idles so init finishes, and
 * clears what init produced. Tests show ads through AdHub or fire a consent event, then compare
 * the recorded calls.
 */
package app.ads5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import ad.bridge.AdListener;
import ad.bridge.AdSessionManager;
import app.report.AppGlobals;
import com.appsflyer.AppRuntime;
import com.appsflyer.ad.BannerAdManager;
import com.appsflyer.ad.AdHub;
import com.appsflyer.ad.InterstitialAds;
import com.appsflyer.ad.RewardedAds;
import events.EventManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Ad events and the consent answer reaching the game's delegate (ad.bridge.AdManager's delegate path) through
 * app.ads5's listeners; the delegate here records each call it gets as "member:value".
 */
@RunWith(RobolectricTestRunner.class)
public class AdEventsTest {
    /**
     * Filled by the proxy; cleared after setup and between the two shows.
     */
    final List<String> calls = new ArrayList<>();

    @Before
    public void start() {
        Application application = RuntimeEnvironment.getApplication();
        AppRuntime.d(application);
        AppGlobals.init(application);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardedAds.getInstance().setUnitId("rewarded-unit");
        InterstitialAds.getInstance().setUnitId("interstitial-unit");
        BannerAdManager.getInstance().setUnitId("banner-unit");
        app.ads3.AdManager.getInstance().init();
        AdListener game = (AdListener) Proxy.newProxyInstance(AdListener.class.getClassLoader(), new Class<?>[]{AdListener.class},
                (proxy, method, args) -> {
                    // Only the first argument is kept; a call without arguments records just the
                    // name and the colon.
                    calls.add(method.getName() + ":" + (args == null ? "" : args[0]));
                    // Boolean methods get true and all others null, so a primitive boolean return
                    // never has to unbox a null.
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        AdSessionManager.getInstance().init(activity, game, (ViewGroup) activity.findViewById(android.R.id.content));
        idle();
        // Drops the calls made during init, so each test sees only its own.
        calls.clear();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    List<String> adEvents() {
        // Status calls are filtered out so the order of the other events can be compared exactly;
        // they are checked separately with contains.
        return calls.stream().filter(call -> !call.startsWith("onAdStatus:")).collect(Collectors.toList());
    }

    @Test
    public void eachAdKindReachesTheGameAsItsOwnEventsWithRevenueStatus() {
        AdHub.getInstance().showRewardedVideo("level");
        idle();
        assertEquals(List.of("onRewardedVideoAdShow:level", "onRewardedVideoAdRewarded:level", "onRewardedVideoAdClosed:level"), adEvents());
        assertTrue(calls.contains("onAdStatus:{\"\":\"\"}"));
        calls.clear();
        AdHub.getInstance().showInterstitialAd("menu");
        idle();
        assertEquals(List.of("onInterstitialAdShow:menu", "onInterstitialAdClosed:menu"), adEvents());
        assertTrue(calls.contains("onAdStatus:{\"\":\"\"}"));
    }

    @Test
    public void consentAnswerReachesTheGame() {
        // This is app.ads5's AdManager; it is inited before the consent event is fired.
        AdManager.getInstance().init(RuntimeEnvironment.getApplication());
        // The consent event reaches the game only after the idle below.
        EventManager.getInstance().notify(true);
        idle();
        assertTrue(calls.contains("onConsentResult:"));
    }
}
