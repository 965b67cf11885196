/*
 * Single shared instance that wires the ad SDK into the app. show starts ads in the given
 * container, then registers one listener per event kind, and each listener relays its callbacks to
 * the bridge's AdManager. init registers a consent callback only when a static check returns true.
 */
package app.ads5;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.appsflyer.ad.AdHub;
import com.appsflyer.MaxMediation;

import consent.ConsentManager;

public class AdManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final AdManager INSTANCE = new AdManager();

    private AdManager() {
    }

    public static final AdManager getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, ViewGroup container) {
        AdHub.getInstance().startAds(activity, container);
        // This call sits outside the try block, so an exception here ends show before any listener
        // is registered.
        MaxMediation.a(new EventForwarder(this));
        // Listener registration failures are logged and do not stop the remaining setup.
        try {
            AdHub.getInstance().setRewardedListener(new RewardedListener(this));
            AdHub.getInstance().setInterstitialListener(new InterstitialListener(this));
            AdHub.getInstance().setBannerListener(new BannerListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These run after the try block, so they are still registered when one of the three
        // registrations above throws.
        AdHub.getInstance().setInteractiveListener(new ImpressionListener(this));
        AdHub.getInstance().setIconListener(new IconTrackListener(this));
        AdHub.getInstance().setOfferWallListener(new OfferWallResultListener(this));
    }

    public void init(Application application) {
        if (com.appsflyer.a_2.ss()) {
            ConsentManager.getInstance().register(new ConsentListener(this));
        }
    }
}
