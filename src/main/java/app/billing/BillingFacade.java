/*
 * Static entry point that forwards billing calls to the BillingManager singleton and stores the
 * caller's activity, listener and account id in BillingState. init must run before
 * launchOnUiThread, which posts a LaunchFlowTask through the stored activity's runOnUiThread. It
 * must also run before the price and title calls, which reach the client that init creates. init
 * also sets BillingLog's debug flag from the activity's debuggable state and reports one event
 * with a fresh ParamMap through EventTracker.
 */
package app.billing;

import android.app.Activity;
import android.util.Log;

import codec.StringDecoder;
import app.report.EventTracker;

public class BillingFacade {

    private static String TAG = StringDecoder.decrypt(
            new byte[]{},
            ""
    );

    public static void queryPurchases() {
        BillingManager.getInstance().queryPurchases();
    }

    /**
     * The activity and listener are stored before the client is created, because BillingManager
     * reads BillingState.listener in its callbacks and BillingState.activity in
     * onPurchaseCompleted.
     */
    public static void init(Activity activity, BillingListener listener) {
        BillingLog.setDebug(app.util.DebugMode.isDebuggable(activity));

        BillingState.activity = activity;
        BillingState.listener = listener;
        BillingManager.getInstance().init(activity);

        ParamMap params = new ParamMap();

        EventTracker.logMapEvent(StringDecoder.decrypt(new byte[]{}, ""), params);
    }

    public static void setSkus(String[] inAppSkus, String[] subsSkus) {
        BillingManager.getInstance().setSkus(inAppSkus, subsSkus);
    }

    /**
     * Needs init to have stored an activity first; the flow runs later on the UI thread, so this
     * returns before the launch result is known.
     */
    public static void launchOnUiThread(String sku, String developerPayload, String extraInfo) {
        BillingState.activity.runOnUiThread(new LaunchFlowTask(sku, developerPayload, extraInfo));
    }

    public static void destroy(Activity activity) {
        BillingManager.getInstance().destroy(activity);
    }

    public static boolean isBillingInitSuccess() {
        return BillingManager.getInstance().isBillingInitSuccess();
    }

    public static void launchBillingFlow(String sku) {
        launchOnUiThread(sku, "", "");
    }

    public static void onResume(Activity activity) {
        BillingManager.getInstance().onResume(activity);
    }

    public static long getPriceAmountMicros(String sku) {
        return BillingManager.getInstance().getPriceAmountMicros(sku);
    }

    public static String getCurrencyCode(String sku) {
        return BillingManager.getInstance().getCurrencyCode(sku);
    }

    public static void setAccountId(String accountId) {
        BillingState.accountId = accountId;
    }

    public static String getTitle(String sku) {
        return BillingManager.getInstance().getTitle(sku);
    }

    /**
     * BillingManager answers false when no client exists; the SKU and the answer are logged at
     * verbose level.
     */
    public static boolean hasPurchase(String sku) {
        boolean result = BillingManager.getInstance().hasPurchase(sku);

        Log.v(TAG, sku + StringDecoder.decrypt(new byte[]{}, "") + result);

        return result;
    }

    public static String getPrice(String sku) {
        return BillingManager.getInstance().getPrice(sku);
    }
}
