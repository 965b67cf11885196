package app.ads5;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.appsflyer.ad.k_2;
import com.appsflyer.MaxMediation;

import consent.ConsentManager;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private AdManager() {
    }

    public static final AdManager getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, ViewGroup container) {
        k_2.ct().a(activity, container);
        MaxMediation.a(new EventForwarder(this));
        // Listener registration failures are logged and do not stop the remaining setup.
        try {
            k_2.ct().a(new RewardedListener(this));
            k_2.ct().b(new InterstitialListener(this));
            k_2.ct().c(new BannerListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        k_2.ct().b(new ImpressionListener(this));
        k_2.ct().a(new ClickListener(this));
        k_2.ct().a(new VideoListener(this));
    }

    public void init(Application application) {
        if (com.appsflyer.a_2.ss()) {
            ConsentManager.getInstance().register(new ConsentListener(this));
        }
    }
}
