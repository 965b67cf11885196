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
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    @Override
    public boolean onAdsLoaded(List<PendingOrder> items) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onCallbackCa(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onCallbackD(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onCallbackE(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public void onReset() {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean onCallbackFa(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onListH(List<SkuItem> items) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onListI(List<SkuItem> items) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public void onEventJ(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + value);
    }

    @Override
    public void onEventK(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + value);
    }

    @Override
    public boolean onCheckL(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public void onEventO(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + value);
    }

    @Override
    public boolean onCheckQ(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public void onEventT(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + value);
    }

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
    public void onEventZ(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + value);
    }

    @Override
    public void onEventCa(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean onFa(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + value);
        return true;
    }

    @Override
    public void onEventJa(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean onFlagO(boolean flag) {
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
    public boolean onCallbackUa(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onListX(List<ActiveOrder> items) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onCheckXa(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onCallbackY(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public void onEventZ2(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean onCheckH(String value) {
        return true;
    }
}
