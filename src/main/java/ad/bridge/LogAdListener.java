package ad.bridge;

import android.util.Log;

import com.appsflyer.A_2;
import com.appsflyer.c_2;
import com.appsflyer.n_2;

import java.util.List;

import codec.StringDecoder;

/**
 * Listener that only logs each callback it receives.
 */
public class LogAdListener implements AdListener {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    @Override
    public boolean logAdsFailed(List<A_2> items) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean logCacheAdAvailable(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean logDismissed(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean logError(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public void logEvent() {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean logFailedAd(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean logNativeAds(List<n_2> items) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean logInstalledAds(List<n_2> items) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public void logLoaded(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + value);
    }

    @Override
    public void logAdLoaded(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + value);
    }

    @Override
    public boolean logAdReady(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public void logShown(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + value);
    }

    @Override
    public boolean logQuery(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public void logTimeout(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + value);
    }

    @Override
    public void logWarning(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean logYield(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public void logZone(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + value);
    }

    @Override
    public void logCacheEvent(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean logLoadFailed(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + value);
        return true;
    }

    @Override
    public void logNotice(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean logBoolean(boolean flag) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + flag);
        return true;
    }

    @Override
    public void onInterstitialAdClicked(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + value);
    }

    @Override
    public void onRewardedVideoAdClosed(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + value);
    }

    @Override
    public boolean logAdStatus(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean logCampaigns(List<c_2> items) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean logAdCheck(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean logRequest(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public void logClosed(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean isHandled(String value) {
        return true;
    }
}
