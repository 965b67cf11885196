// Stand-in for the Bigo Ads SDK entry point (the SDK is not served here): init succeeds on the main looper. A test
// sets failNextInit (no answer, as Bigo has no init-failure callback), failNextLoad or failNextShow to make the
// next init, load or show fail.
package sg.bigo.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import sg.bigo.ads.api.AdConfig;

public class BigoAdSdk {
    public static boolean failNextInit;
    public static boolean failNextLoad;
    public static boolean failNextShow;

    public interface InitListener {
        void onInitialized();
    }

    public static void initialize(Context context, AdConfig config, InitListener listener) {
        if (failNextInit) {
            failNextInit = false;
            return;
        }
        new Handler(Looper.getMainLooper()).post(listener::onInitialized);
    }
}
