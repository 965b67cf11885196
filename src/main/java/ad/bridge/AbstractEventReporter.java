/*
 * Turns each listener callback overridden here into one abstract call, sendEvent(eventName,
 * payload), so a subclass only decides how an event is delivered. Each override builds its event
 * name with decode and passes a payload string. List arguments become JSON through
 * GsonProvider.Gv(), most string arguments pass through unchanged, and a few callbacks send an
 * empty payload. Callbacks declared boolean return whatever sendEvent returns, while void
 * callbacks drop that result. escapeScript is a helper that subclasses can apply to a payload
 * before they place it inside script text.
 */
package ad.bridge;

import static codec.StringDecoder.decode;

import com.appsflyer.PendingOrder;
import com.appsflyer.ActiveOrder;
import com.appsflyer.SkuItem;
import com.appsflyer.GsonProvider;

import java.util.List;

// Forwards each listener callback to sendEvent as an event name and a payload.
public abstract class AbstractEventReporter implements AdListener {

    /**
     * The list is turned into JSON text by the object GsonProvider.Gv() returns, and that text is
     * the payload; sendEvent's result goes straight back to the caller.
     */
    @Override
    public boolean setPendingOrders(List<PendingOrder> items) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), GsonProvider.Gv().toJson(items));
    }

    @Override
    public boolean onOfferWallSuccess(String value) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    @Override
    public boolean onConsentResult(String value) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    @Override
    public boolean onOfferWallError(String value) {
        return this.sendEvent(decode(new byte[]{
        }, ""), value);
    }

    /**
     * Both the event name and the payload come from decode, so this event carries no caller data;
     * sendEvent's result is dropped because onReset returns nothing.
     */
    @Override
    public void onReset() {
        this.sendEvent(decode(new byte[]{}, ""
                ), decode(new byte[]{}, ""));
    }

    @Override
    public boolean onImpressionData(String value) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    @Override
    public boolean setSubscriptionDetails(List<SkuItem> items) {
        return this.sendEvent(decode(new byte[]{
        }, ""), GsonProvider.Gv().toJson(items));
    }

    @Override
    public boolean setProductDetails(List<SkuItem> items) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), GsonProvider.Gv().toJson(items));
    }

    @Override
    public void onInterstitialAdShow(String value) {
        this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    @Override
    public void onInterstitialAdClosed(String value) {
        this.sendEvent(decode(new byte[]{
        }, ""), value);
    }

    @Override
    public boolean onCheckL(String value) {
        return this.sendEvent(decode(new byte[]{
        }, ""), value);
    }

    @Override
    public void onRewardedVideoAdShow(String value) {
        this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    @Override
    public boolean onCheckQ(String value) {
        return this.sendEvent(decode(new byte[]{
        }, ""), value);
    }

    @Override
    public void onRewardedVideoAdClicked(String value) {
        this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    /**
     * Concatenating with an empty string turns a null value into the text "null" instead of
     * passing null on, unlike the callbacks that forward value directly.
     */
    @Override
    public void onEventW(String value) {
        this.sendEvent(decode(new byte[]{}, ""
                ), "" + value);
    }

    @Override
    public boolean onCheckY(String value) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    @Override
    public void onRewardedVideoAdRewarded(String value) {
        this.sendEvent(decode(new byte[]{
        }, ""), value);
    }

    /**
     * The value argument is ignored and an empty payload is sent, so the receiver learns only that
     * the event happened.
     */
    @Override
    public void onBannerAdClicked(String value) {
        this.sendEvent(decode(new byte[]{
        }, ""), "");
    }

    @Override
    public boolean onBaseUrlChanged(String value) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    /**
     * As with onBannerAdClicked, value is dropped and the payload is empty.
     */
    @Override
    public void onBannerAdShow(String value) {
        this.sendEvent(decode(new byte[]{}, ""
                ), "");
    }

    /**
     * The boolean becomes its text form, so the payload is either "true" or "false".
     */
    @Override
    public boolean onNetOptEnabled(boolean flag) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), "" + flag);
    }

    @Override
    public void onInterstitialAdClicked(String value) {
        this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    @Override
    public void onRewardedVideoAdClosed(String value) {
        this.sendEvent(decode(new byte[]{
        }, ""), value);
    }

    @Override
    public boolean onAdStatus(String value) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    /**
     * Same JSON serialisation as the other list callbacks, applied here to ActiveOrder items.
     */
    @Override
    public boolean setOwnedProducts(List<ActiveOrder> items) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), GsonProvider.Gv().toJson(items));
    }

    @Override
    public boolean onCheckXa(String value) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    @Override
    public boolean onTrackingData(String value) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    /**
     * Like the other banner callbacks, this sends an empty payload whatever value holds.
     */
    @Override
    public void onBannerAdClosed(String value) {
        this.sendEvent(decode(new byte[]{}, ""
                ), "");
    }

    @Override
    public boolean onCheckH(String value) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    /**
     * Subclasses implement delivery here; the flag they return becomes the return value of every
     * boolean callback above.
     */
    protected abstract boolean sendEvent(String eventName, String payload);

    // Escapes a payload for the quoted string literal of the script that sendEvent builds.
    protected static String escapeScript(String value) {
        // Backslashes are doubled first so that the backslashes added by the later replacements
        // are not escaped a second time; for example a'b becomes a\'b. Quotes, CR, LF and the
        // Unicode line and paragraph separators are escaped because each of them could end or
        // break a quoted script string. A null input gives null.
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }
}
