/*
 * Exercises the app's static helpers under Robolectric against the test Application: typed
 * preferences written and read back, store and URL intents captured from an activity's shadow,
 * JSON parsing, sampling, the process check and private file storage. All tests share the one
 * Application in the field below, so preferences, installed packages and files set in a test are
 * seen by the later calls in it. Intents are read back one getNextStartedActivity per launch, in
 * the order they were started.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    /**
     * The preferences, package manager and files of every test hang off this one Robolectric
     * Application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void prefsKeepEachType() {
        AppUtils.putStringPref(app, "s", "v");
        AppUtils.putBooleanPref(app, "b", true);
        AppUtils.putIntPref(app, "i", 7);
        AppUtils.putLongPref(app, "l", 8L);
        AppUtils.putFloatPref(app, "f", 1.5f);
        assertEquals("v", AppUtils.getStringPref(app, "s", ""));
        assertTrue(AppUtils.getBooleanPref(app, "b", false));
        assertEquals(7, AppUtils.getIntPref(app, "i", 0));
        assertEquals(8L, AppUtils.getLongPref(app, "l", 0));
        assertEquals(1.5f, AppUtils.getFloatPref(app, "f", 0), 0);
        // A key that was never written gives back the default passed in, 3 here.
        assertEquals(3, AppUtils.getIntPref(app, "missing", 3));
    }

    @Test
    public void storeIntentOpensThePackagePageInTheChannelStoreWhenInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // The store package is not installed yet, so the game package becomes a market details URI
        // and the intent carries no target package.
        AppUtils.openStoreIntent(activity, "com.example.game", "com.example.store");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.game"), intent.getData());
        assertNull(intent.getPackage());

        PackageInfo store = new PackageInfo();
        store.packageName = "com.example.store";
        // Once the store package is installed through the shadow package manager, the next call
        // pins the intent to it, and its first argument, here a web URL, is passed through as the
        // data unchanged.
        shadowOf(app.getPackageManager()).installPackage(store);
        AppUtils.openStoreIntent(activity, "https://example.com/game", "com.example.store");
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.com/game"), intent.getData());
        assertEquals("com.example.store", intent.getPackage());
    }

    @Test
    public void urlIntentAndStoreFallbackToUrl() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        AppUtils.openUrl(activity, "https://example.com/page");
        assertEquals(Uri.parse("https://example.com/page"), shadowOf(activity).getNextStartedActivity().getData());

        // With checkActivities on, startActivity needs an intent that resolves, so the URL's VIEW
        // intent is given a ResolveInfo; the test expects the URL, not the other package's store
        // page, to be started.
        shadowOf(app).checkActivities(true);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/offer"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, new android.content.pm.ResolveInfo());
        AppUtils.openStoreOrUrl(activity, "com.example.other", "https://example.com/offer");
        assertEquals(Uri.parse("https://example.com/offer"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void jsonSamplingAndFiles() {
        assertEquals("2", AppUtils.jsonToMap("{\"a\":2}").get("a"));
        // Input that does not parse gives null, not an empty map.
        assertNull(AppUtils.jsonToMap("not json"));
        assertTrue(AppUtils.shouldSample(100));
        // 100 and 0 are the two ends the test expects to always pass and never pass the sampling
        // check.
        assertFalse(AppUtils.shouldSample(0));
        assertTrue(AppUtils.isMainProcess(app));
        AppUtils.saveString(app, "state.json", "{}", true);
        assertEquals("{}", AppUtils.readFileContent(app, "state.json", true));
        // Read with the flag false, the same name gives an empty string, so the flag used to save
        // decides which stored copy a later read finds.
        assertEquals("", AppUtils.loadString(app, "state.json", false));
    }
}
