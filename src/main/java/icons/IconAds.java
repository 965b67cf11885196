/*
 * Static front for setting up and showing icon ads. initialize reads values from configs, each
 * under a key produced by StringDecoder, and hands them to the spin, ads2 ad, interact and
 * rewarded managers; when foreground is true it then runs init with AppRuntime's current activity.
 * init binds the same four managers to an activity. Every listener, show, load, hide, readiness
 * and order method passes its arguments unchanged to the AdManager2 singleton.
 */
package icons;

import android.app.Activity;
import android.app.Application;

import java.util.Map;

import ads2.AdManager;
import app.ads.AdManager2;
import app.interact.InteractAdManager;
import app.spin.SpinManager;
import codec.StringDecoder;
import iconlisteners.IconAdListener;
import rewardedads.RewardedAdManager;

public class IconAds {
    public static void initialize(Application application, Map<String, String> configs, boolean foreground) {
        // The placement is set before SpinManager's init runs with its own config value.
        SpinManager.getInstance().setPlacement(configs.get(StringDecoder.decode(new byte[]{}, "")));
        SpinManager.getInstance().init(application, configs.get(StringDecoder.decode(new byte[]{}, "")));
        // The setters return the manager, so both position ids are set before init runs on the
        // same instance with the last value looked up.
        AdManager.getInstance().setRewardPosId(configs.get(StringDecoder.decode(new byte[]{}, "")))
                .setInteractionPosId(configs.get(StringDecoder.decode(new byte[]{}, "")))
                .init(application, configs.get(StringDecoder.decode(new byte[]{}, "")));
        InteractAdManager.getInstance().initSdk(application, configs.get(StringDecoder.decode(new byte[]{}, "")));
        // RewardedAdManager receives two config values in one init call.
        RewardedAdManager.getInstance().init(application, configs.get(StringDecoder.decode(new byte[]{}, "")),
                configs.get(StringDecoder.decode(new byte[]{}, "")));
        // When foreground is false, no manager is bound to an activity until init is called
        // separately.
        if (foreground) {
            init(com.appsflyer.AppRuntime.getActivity());
        }
    }

    /**
     * Binds the four managers in the same order that initialize sets them up.
     */
    public static void init(Activity activity) {
        SpinManager.getInstance().init(activity);
        AdManager.getInstance().init(activity);
        InteractAdManager.getInstance().init(activity);
        RewardedAdManager.getInstance().init(activity);
    }

    /**
     * The listener is stored by AdManager2, not by this class.
     */
    public static void setIconListener(IconAdListener listener) {
        AdManager2.getInstance().setAdListener(listener);
    }

    /**
     * Every show method passes the activity, id, width, height, left and top through unchanged;
     * only the last one also takes a large flag.
     */
    public static void showMediationIcon(Activity activity, String id, int width, int height, int left, int top) {
        AdManager2.getInstance().showMediationIcon(activity, id, width, height, left, top);
    }

    public static void showCashCatIcon(Activity activity, String id, int width, int height, int left, int top) {
        AdManager2.getInstance().showCashCatIcon(activity, id, width, height, left, top);
    }

    public static void showOkSpinIcon(Activity activity, String id, int width, int height, int left, int top) {
        AdManager2.getInstance().showOkSpinIcon(activity, id, width, height, left, top);
    }

    public static void showFlatAdsIcon(Activity activity, String id, int width, int height, int left, int top) {
        AdManager2.getInstance().showFlatAdsIcon(activity, id, width, height, left, top);
    }

    public static void showAdFlyIcon(Activity activity, String id, int width, int height, int left, int top, boolean large) {
        AdManager2.getInstance().showAdFlyIcon(activity, id, width, height, left, top, large);
    }

    public static void openOkSpinInteractive(Activity activity, String id) {
        AdManager2.getInstance().openOkSpinInteractive(activity, id);
    }

    /**
     * The order id goes to AdManager2; this class keeps no record of it.
     */
    public static void consumeOrder(String orderId) {
        AdManager2.getInstance().consumeOrder(orderId);
    }

    public static void mediationLoadIconAd(String id) {
        AdManager2.getInstance().mediationLoadIconAd(id);
    }

    public static void okSpinLoadIconAd(String id) {
        AdManager2.getInstance().okSpinLoadIconAd(id);
    }

    /**
     * Both readiness checks return AdManager2's answer as it is.
     */
    public static boolean okSpinIsIconReady(String id) {
        return AdManager2.getInstance().okSpinIsIconReady(id);
    }

    public static boolean okSpinIsInteractiveReady(String id) {
        return AdManager2.getInstance().okSpinIsInteractiveReady(id);
    }

    /**
     * Each hide method forwards only the id.
     */
    public static void mediationHideIconAd(String id) {
        AdManager2.getInstance().mediationHideIconAd(id);
    }

    public static void adFlyHideIconAd(String id) {
        AdManager2.getInstance().adFlyHideIconAd(id);
    }

    public static void cashCatHideIconAd(String id) {
        AdManager2.getInstance().cashCatHideIconAd(id);
    }

    public static void okSpinHideIconAd(String id) {
        AdManager2.getInstance().okSpinHideIconAd(id);
    }

    public static void flatAdsHideIconAd(String id) {
        AdManager2.getInstance().flatAdsHideIconAd(id);
    }
}
