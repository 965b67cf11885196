// Stand-in for the FlatAds express-ad manager (FlatAds' SDK is not served here, and the code reaches it only through
// this class): init makes its placements available; showAd puts a solid blue placeholder View over the activity at
// the given size and place and reports it shown, a tap on it reports a click; saveTimestamp takes it away. Answers
// come on the main looper.
package express;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.AdEventListener;

public class ExpressInterstitialManager {
    private static final ExpressInterstitialManager instance = new ExpressInterstitialManager();
    private AdEventListener listener;
    private boolean initialized;
    private Activity activity;
    private View adView;

    public static ExpressInterstitialManager getInstance() {
        return instance;
    }

    public void init(String placementId) {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setAdListener(AdEventListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return adView != null;
    }

    public Activity getCurrentActivity() {
        return activity;
    }

    public void showAd(Activity activity, String placementId, int width, int height, int left, int top) {
        this.activity = activity;
        new Handler(Looper.getMainLooper()).post(() -> {
            saveTimestamp();
            adView = new View(activity);
            adView.setBackgroundColor(Color.rgb(33, 150, 243));
            adView.setOnClickListener(v -> listener.onAdClicked());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.leftMargin = left;
            params.topMargin = top;
            activity.addContentView(adView, params);
            listener.onAdShow();
        });
    }

    public void saveTimestamp() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
