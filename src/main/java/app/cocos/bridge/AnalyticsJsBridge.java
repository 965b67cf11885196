/*
 * Forwards ad, purchase and configuration callbacks from the reporter base class into the
 * Cocos2d-x JavaScript runtime. Each override pairs a decoded event label with a payload and
 * passes both to sendEvent. A payload is the raw string, a boolean as text, or a list serialized
 * to JSON. sendEvent prefixes a target from resolveTarget and queues the script on the GL thread.
 * A true result means only that the script was queued.
 */
package app.cocos.bridge;

import ad.bridge.AdSessionManager;
import ad.bridge.AbstractEventReporter;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.PendingOrder;
import com.appsflyer.ActiveOrder;
import com.appsflyer.SkuItem;
import com.appsflyer.GsonProvider;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

import codec.StringDecoder;

public class AnalyticsJsBridge extends AbstractEventReporter {

    /**
     * Both targets are decoded once when the instance is built. resolveTarget picks between them
     * and a session-supplied value on each send.
     */
    private final String fallbackTarget = StringDecoder.decode(new byte[]{}, "");
    private final String defaultTarget = StringDecoder.decode(new byte[]{}, "");

    // Picks the script target: the default one, a session-provided one, or the fallback.
    private String resolveTarget() {
        // An error code of exactly 1 wins over any message. Every other code falls through to the
        // message check.
        if (AdSessionManager.getInstance().getErrorCode() == 1) {
            return defaultTarget;
        }
        // A non-empty error message is used verbatim as the target. Null and empty are treated
        // alike and lead to the fallback.
        if (!TextUtils.isEmpty(AdSessionManager.getInstance().getErrorMessage())) {
            return AdSessionManager.getInstance().getErrorMessage();
        }
        return fallbackTarget;
    }

    @Override
    public boolean setPendingOrders(List<PendingOrder> items) {
        // The list is serialized with the shared Gson instance, so an empty list is sent as [].
        return sendEvent(StringDecoder.decode(new byte[]{}, ""), GsonProvider.Gv().toJson(items));
    }

    @Override
    public boolean onOfferWallSuccess(String value) {
        return sendEvent(StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public void onReset() {
        // Unlike the other callbacks, both the label and the payload here are fixed decoded
        // strings.
        sendEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean onImpressionData(String value) {
        return sendEvent(StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public boolean setSubscriptionDetails(List<SkuItem> items) {
        return sendEvent(StringDecoder.decode(new byte[]{}, ""), GsonProvider.Gv().toJson(items));
    }

    @Override
    public boolean setProductDetails(List<SkuItem> items) {
        return sendEvent(StringDecoder.decode(new byte[]{}, ""), GsonProvider.Gv().toJson(items));
    }

    @Override
    public void onInterstitialAdShow(String value) {
        sendEvent(StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public void onInterstitialAdClosed(String value) {
        sendEvent(StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public void onRewardedVideoAdShow(String value) {
        sendEvent(StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public void onRewardedVideoAdClicked(String value) {
        sendEvent(StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public void onEventW(String value) {
        // Concatenating with an empty string turns a null value into the text null instead of
        // passing null on.
        sendEvent(StringDecoder.decode(new byte[]{}, ""), value + "");
    }

    @Override
    public void onRewardedVideoAdRewarded(String value) {
        sendEvent(StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public void onBannerAdClicked(String value) {
        // The argument is not forwarded. The banner callbacks send an empty message instead.
        sendEvent(StringDecoder.decode(new byte[]{}, ""), "");
    }

    // Builds a script call and evaluates it on the GL thread.
    @Override
    protected boolean sendEvent(String type, String message) {
        // Nothing is built or queued until the session reports ready. Before that, the call is
        // only logged and returns false.
        if (!AdSessionManager.getInstance().ready) {
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            return false;
        }
        StringBuilder sb = new StringBuilder();
        // The script is built in this order: target, decoded fragment, event type, decoded
        // fragment, escaped message, and a final decoded fragment. Only the message goes through
        // escapeScript.
        sb.append(resolveTarget()).append(StringDecoder.decode(new byte[]{}, "")).append(type).append(StringDecoder.decode(new byte[]{}, "")).append(escapeScript(message)).append(StringDecoder.decode(new byte[]{}, ""));
        String exec = sb.toString();
        // The script must run on the engine's GL thread, so it is queued there. With any other
        // activity type, the event is dropped and false is returned.
        if (AdSessionManager.getInstance().getActivity() instanceof Cocos2dxActivity) {
            Cocos2dxActivity activity = (Cocos2dxActivity) AdSessionManager.getInstance().getActivity();
            activity.runOnGLThread(new JsEvalRunnable(this, exec));
            return true;
        }
        return false;
    }

    @Override
    public boolean onBaseUrlChanged(String value) {
        return sendEvent(StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public void onBannerAdShow(String value) {
        sendEvent(StringDecoder.decode(new byte[]{}, ""), "");
    }

    @Override
    public boolean onNetOptEnabled(boolean flag) {
        // The flag becomes the text true or false.
        return sendEvent(StringDecoder.decode(new byte[]{}, ""), flag + "");
    }

    @Override
    public void onInterstitialAdClicked(String value) {
        sendEvent(StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public void onRewardedVideoAdClosed(String value) {
        sendEvent(StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public boolean onAdStatus(String value) {
        return sendEvent(StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public boolean setOwnedProducts(List<ActiveOrder> items) {
        return sendEvent(StringDecoder.decode(new byte[]{}, ""), GsonProvider.Gv().toJson(items));
    }

    @Override
    public void onBannerAdClosed(String message) {
        sendEvent(StringDecoder.decode(new byte[]{}, ""), "");
    }
}
