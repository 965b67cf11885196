/*
 * Implements AdListener by writing each callback to the Android log at error level and taking no
 * other action. The tag and message texts come from StringDecoder, and some callbacks append their
 * argument to the message. Every boolean callback returns true whatever its input, so a caller
 * that branches on the result always takes the same path. No state is kept between calls, so
 * callbacks may arrive in any order.
 */
package ad.bridge;

import android.util.Log;

import com.appsflyer.PendingOrder;
import com.appsflyer.ActiveOrder;
import com.appsflyer.SkuItem;

import java.util.List;

import codec.StringDecoder;

/**
 * Listener that only logs each callback it receives.
 */
public class LogAdListener implements AdListener {
    /**
     * Decoded once when the class loads and shared by every log call. The field is static but not
     * final, so other code in this class could reassign it.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * The list is neither read nor stored; only a fixed message is logged.
     */
    @Override
    public boolean setPendingOrders(List<PendingOrder> items) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onOfferWallSuccess(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onConsentResult(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onOfferWallError(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public void onReset() {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean onImpressionData(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean setSubscriptionDetails(List<SkuItem> items) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean setProductDetails(List<SkuItem> items) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    /**
     * String concatenation turns a null value into the text "null" rather than throwing, and the
     * same holds for each callback that appends its argument.
     */
    @Override
    public void onInterstitialAdShow(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + value);
    }

    @Override
    public void onInterstitialAdClosed(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + value);
    }

    @Override
    public boolean onCheckL(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public void onRewardedVideoAdShow(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + value);
    }

    @Override
    public boolean onCheckQ(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public void onRewardedVideoAdClicked(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + value);
    }

    /**
     * Returns nothing, and the value is ignored; only the fixed message is logged.
     */
    @Override
    public void onEventW(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean onCheckY(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public void onRewardedVideoAdRewarded(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + value);
    }

    /**
     * The banner callbacks log only the fixed message and drop the value, unlike the interstitial
     * and rewarded callbacks.
     */
    @Override
    public void onBannerAdClicked(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean onBaseUrlChanged(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + value);
        return true;
    }

    @Override
    public void onBannerAdShow(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * The flag is appended as the text "true" or "false".
     */
    @Override
    public boolean onNetOptEnabled(boolean flag) {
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
    public boolean onAdStatus(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean setOwnedProducts(List<ActiveOrder> items) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onCheckXa(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onTrackingData(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public void onBannerAdClosed(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * The only callback that logs nothing; it returns true at once.
     */
    @Override
    public boolean onCheckH(String value) {
        return true;
    }
}
