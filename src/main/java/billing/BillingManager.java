/*
 * Singleton that hands each billing call to PendingPurchaseManager or BillingFacade and keeps no
 * state of its own. register attaches the purchase manager to an Activity, and purchases are
 * consumed by token through that manager. Resume reaches both delegates, BillingFacade first,
 * while pause reaches only PendingPurchaseManager.
 */
package billing;

import android.app.Activity;

import app.billing.BillingFacade;
import app.sync.PendingPurchaseManager;

/**
 * LauncherFacade's other backend for billing: the same jobs as PendingPurchaseManager and BillingFacade.
 */
public class BillingManager {
    private static final BillingManager instance = new BillingManager();

    public static BillingManager getInstance() {
        return instance;
    }

    public void register(Activity activity) {
        PendingPurchaseManager.getInstance().attachToActivity(activity);
    }

    public void launchBillingFlow(String sku, String uid) {
        BillingFacade.launchBillingFlow(sku);
    }

    public void consumeBillingIapPurchase(String token) {
        PendingPurchaseManager.getInstance().consumeBillingIapPurchase(token);
    }

    public boolean isBillingInitSuccess() {
        return PendingPurchaseManager.getInstance().isBillingInitSuccess();
    }

    public void onResume(Activity activity) {
        BillingFacade.onResume(activity);
        PendingPurchaseManager.getInstance().onResume(activity);
    }

    public void onPause(Activity activity) {
        PendingPurchaseManager.getInstance().onPause(activity);
    }
}
