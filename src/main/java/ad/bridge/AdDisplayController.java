/*
 * Offers static entry points that each write a verbose log line under TAG and then post a task
 * object to the handler from AppRuntime.getHandler(), so the ad work runs later on that handler's
 * thread instead of inside the caller. Each method returns right after posting, except
 * tryShowRewardedVideo, which first records the request with AdHub and posts only when a rewarded
 * video is available. Each task receives the activity and the caller's arguments unchanged.
 */
package ad.bridge;

import static codec.StringDecoder.decode;

import android.app.Activity;
import android.util.Log;

import com.appsflyer.ad.AdHub;
import com.appsflyer.AppRuntime;

// Logs each request and posts the ad operation to the shared handler.
public class AdDisplayController {
    /**
     * Shared log tag for every message in this class, decoded once when the class is initialised.
     */
    static String TAG = decode(new byte[]{
    }, "");

    /**
     * The task is posted, not run, so this returns before anything is displayed; the boolean flag
     * is forwarded as it is.
     */
    public static void showBanner(Activity activity, String placementId, int width, int height, int left, int top, boolean flag) {
        Log.v(TAG, decode(new byte[]{
        }, "") + placementId);
        AppRuntime.getHandler().post( new ShowAdFlyIconInActivityTask(activity, placementId, width, height, left, top, flag) );
    }

    public static void showInterstitial(Activity activity, String placementId, int width, int height, int left, int top) {
        Log.v(TAG, decode(new byte[]{
        }, ""));
        AppRuntime.getHandler().post(new ShowMediationIconInActivityTask(activity, placementId, width, height, left, top));
    }

    /**
     * Here placementId is an int, and it is passed unchanged to ShowBannerAtIndexTask, unlike the
     * string ids the other banner methods take.
     */
    public static void destroyBanner(Activity activity, int placementId) {
        Log.v(TAG, decode(new byte[]{
        }, ""));
        AppRuntime.getHandler().post(new ShowBannerAtIndexTask(activity, placementId) );
    }

    public static void resizeBanner(Activity activity, String placementId, int width, int height, int left, int top) {
        Log.v(TAG, decode(new byte[]{
        }, "") + placementId);
        AppRuntime.getHandler().post(new ShowOkSpinIconInActivityTask(activity, placementId, width, height, left, top));
    }

    public static void moveBanner(Activity activity, String placementId, int width, int height, int left, int top) {
        Log.v(TAG, decode(new byte[]{
        }, "") + placementId);
        AppRuntime.getHandler().post(new ShowFlatAdsIconInActivityTask(activity, placementId, width, height, left, top));
    }

    public static void loadInterstitial(Activity activity, String adName) {
        Log.v(TAG, decode(new byte[]{
        }, ""));
        AppRuntime.getHandler().post(new ShowInterstitialActivityTask(activity, adName));
    }

    public static void loadRewardedVideo(Activity activity, String adName) {
        Log.v(TAG, decode(new byte[]{
        }, ""));
        AppRuntime.getHandler().post(new ShowRewardedWithFallbackTask(activity, adName));
    }

    public static boolean tryShowRewardedVideo(Activity activity, String adName) {
        Log.v(TAG, decode(new byte[]{}, ""));

        // The request is recorded before availability is checked, so it is counted even when no
        // video is ready.
        AdHub.getInstance().trackVideoEvent(adName);

        // A true result means only that a show task was queued, not that the ad has appeared;
        // false means nothing was posted.
        if (AdHub.getInstance().hasRewardedVideo(adName)) {
            AppRuntime.getHandler().post(new ShowRewardedOrInterstitialTask(activity, adName));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Arguments arrive as w, h, x, y and are forwarded in that order, matching the width, height,
     * left, top order of the other methods.
     */
    public static void hideBanner(Activity activity, String placementId, int w, int h, int x, int y) {
        Log.v(TAG, decode(new byte[]{
        }, "") + placementId);
        AppRuntime.getHandler().post(new ShowCashCatIconInActivityTask(activity, placementId, w, h, x, y));
    }
}
