/*
 * Shows an interstitial by placement id only when the launcher's sampling check passes and enough
 * time has passed since the last interstitial.
 */
package ad.bridge;

import android.util.Log;

import app.ads3.AdManager2;
import app.util.AppUtils;
import app.launcher.LauncherFacade;
import codec.StringDecoder;

import java.util.Date;

class ShowInterstitialTask implements Runnable {

    private final String placementId;

    ShowInterstitialTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        if (!AppUtils.shouldSample(LauncherFacade.getInstance().getVolume())) {
            Log.v(GameBridge.TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        long currentTime = new Date().getTime();
        // The later of the two timestamps is used, so either recent event starts the wait again.
        long lastBackgroundTime = Math.max(AdManager2.getInstance().getLastTimestamp(), com.appsflyer.ad.InterstitialAds.getInstance().getLastShownTime());
        long timeSinceLastBackground = currentTime - lastBackgroundTime;
        // Example: a value of 20 needs 20000 ms, so if the last show was 15000 ms ago the task
        // logs and returns.
        if (timeSinceLastBackground < LauncherFacade.getInstance().getFloatValue() * 1000.0F) {
            Log.v(GameBridge.TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        com.appsflyer.ad.AdHub.getInstance().showInterstitialAd(placementId);
    }
}
