/*
 * Tests the BillingFacade static entry points against a fake BillingClient. It covers connection
 * and product queries, prices and titles, purchases, cancellation, unavailable billing and
 * restoring subscriptions. setUp resets the fake, puts gem in its catalogue and creates an
 * activity; start calls init and then setSkus, idling after each so the connection and the queries
 * complete in order. A Recorder counts readiness and keeps the error codes and purchase data it
 * receives.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.appsflyer.AppRuntime;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The product type the code queries is its hidden in-app/subscription name, "" in this build.
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Catalogue entry for gem: 990000 micros is 0.99 in USD, matching the price string.
     */
    static final String GEM = "{\"productId\":\"gem\",\"type\":\"\",\"price\":\"$0.99\",\"price_amount_micros\":990000,"
            + "\"price_currency_code\":\"USD\",\"title\":\"Gems\"}";
    /**
     * Both %s and %1$s take the first argument, so "gem" gives productId gem, token tok-gem and
     * order GPA.gem.
     */
    static final String BOUGHT = "{\"productId\":\"%s\",\"purchaseToken\":\"tok-%1$s\",\"orderId\":\"GPA.%1$s\",\"purchaseState\":1}";

    static class Recorder implements BillingListener {
        /**
         * Counts onReady calls; tests only check whether it is above zero.
         */
        int ready;
        final List<Integer> errors = new ArrayList<>();
        final List<String> purchased = new ArrayList<>();
        final List<String> verified = new ArrayList<>();

        public void onReady() {
            ready++;
        }

        public void onError(int responseCode) {
            errors.add(responseCode);
        }

        public void onPurchased(String json) {
            purchased.add(json);
        }

        public void onVerifiedPurchase(String json, String signature) {
            verified.add(json + " " + signature);
        }
    }

    private final Recorder listener = new Recorder();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        AppRuntime.d(RuntimeEnvironment.getApplication());
        // Resets the fake's static state, so catalogue entries, purchases and setup codes don't
        // carry across tests.
        BillingClient.reset();
        BillingClient.addSkuDetails(new SkuDetails(GEM));
        activity = Robolectric.buildActivity(Activity.class).create().get();
    }

    private void start(String[] inApp, String[] subs) {
        // init must connect before setSkus runs, hence the idle between the two.
        BillingFacade.init(activity, listener);
        idle();
        BillingFacade.setSkus(inApp, subs);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initSucceedsOnceConnectedAndTheProductQueriesAreDone() {
        BillingFacade.init(activity, listener);
        // Not ready right after init, and still not ready after setSkus until its queries run on
        // the next idle.
        assertFalse(BillingFacade.isBillingInitSuccess());
        idle();
        BillingFacade.setSkus(new String[]{"gem"}, null);
        assertFalse(BillingFacade.isBillingInitSuccess());
        idle();
        assertTrue(BillingFacade.isBillingInitSuccess());
    }

    @Test
    public void theCatalogueGivesTheGamePricesAndTitles() {
        start(new String[]{"gem", "gold"}, null);
        assertTrue(listener.ready > 0);
        assertEquals("$0.99", BillingFacade.getPrice("gem"));
        assertEquals("Gems", BillingFacade.getTitle("gem"));
        assertEquals("USD", BillingFacade.getCurrencyCode("gem"));
        // gold has no catalogue entry, so its price lookup returns an empty string instead of
        // failing.
        assertEquals("", BillingFacade.getPrice("gold"));
    }

    @Test
    public void aPurchaseIsAcknowledgedAndHandedOnWithItsSignature() throws Exception {
        start(new String[]{"gem"}, null);
        Purchase purchase = new Purchase(String.format(BOUGHT, "gem"), "sig");
        // The fake's purchase flow will return this purchase.
        BillingClient.setNextPurchase(purchase);
        BillingFacade.launchBillingFlow("gem");
        idle();
        assertTrue(purchase.Fr());
        // The listener gets the purchase's original JSON and signature joined by a space.
        assertEquals(List.of(purchase.getOriginalJson() + " sig"), listener.verified);
        // A successful flow still reports its response code, 0, which Play Billing uses for OK.
        assertEquals(List.of(0), listener.errors);
    }

    @Test
    public void theUserCancellingBuysNothing() {
        start(new String[]{"gem"}, null);
        BillingFacade.launchBillingFlow("gem");
        idle();
        // With no next purchase set, the flow ends with code 1, the Play Billing code for a user
        // cancel, and no purchase is delivered.
        assertEquals(List.of(1), listener.errors);
        assertTrue(listener.verified.isEmpty() && listener.purchased.isEmpty());
    }

    @Test
    public void withBillingUnavailableNothingIsQueriedOrBought() throws Exception {
        // 3 is the Play Billing code for billing unavailable; setup fails, so readiness, queries
        // and the purchase never happen.
        BillingClient.setSetupResponseCode(3);
        BillingClient.setNextPurchase(new Purchase(String.format(BOUGHT, "gem"), "sig"));
        start(new String[]{"gem"}, null);
        BillingFacade.launchBillingFlow("gem");
        idle();
        assertFalse(BillingFacade.isBillingInitSuccess());
        assertEquals("", BillingFacade.getPrice("gem"));
        assertEquals(0, listener.ready);
        // Not even an error is reported for the launched flow.
        assertTrue(listener.verified.isEmpty() && listener.errors.isEmpty());
    }

    @Test
    public void restoreHandsOwnedSubscriptionsOnWithThePackageName() throws Exception {
        // replace is case-sensitive, so productId becomes vip while the title Gems stays.
        BillingClient.addSkuDetails(new SkuDetails(GEM.replace("gem", "vip")));
        start(null, new String[]{"vip"});
        Purchase owned = new Purchase(String.format(BOUGHT, "vip"), "sig");
        BillingClient.addPurchase("", owned);
        // Querying owned purchases hands each one on through onPurchased.
        BillingFacade.queryPurchases();
        idle();
        JSONObject json = new JSONObject(listener.purchased.get(0));
        assertEquals("vip", json.getString("productId"));
        // The delivered JSON gains a field holding the app's package name.
        assertEquals(activity.getPackageName(), json.getString(""));
        assertTrue(owned.Fr());
    }
}
