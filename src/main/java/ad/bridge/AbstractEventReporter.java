package ad.bridge;

import static codec.StringDecoder.decode;

import com.appsflyer.PendingOrder;
import com.appsflyer.ActiveOrder;
import com.appsflyer.SkuItem;
import com.appsflyer.GsonProvider;

import java.util.List;

// Forwards each listener callback to sendEvent as an event name and a payload.
public abstract class AbstractEventReporter implements AdListener {

    @Override
    public boolean onAdsLoaded(List<PendingOrder> items) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), GsonProvider.Gv().toJson(items));
    }

    @Override
    public boolean onCallbackCa(String value) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    @Override
    public boolean onCallbackD(String value) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    @Override
    public boolean onCallbackE(String value) {
        return this.sendEvent(decode(new byte[]{
        }, ""), value);
    }

    @Override
    public void onReset() {
        this.sendEvent(decode(new byte[]{}, ""
                ), decode(new byte[]{}, ""));
    }

    @Override
    public boolean onCallbackFa(String value) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    @Override
    public boolean onListH(List<SkuItem> items) {
        return this.sendEvent(decode(new byte[]{
        }, ""), GsonProvider.Gv().toJson(items));
    }

    @Override
    public boolean onListI(List<SkuItem> items) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), GsonProvider.Gv().toJson(items));
    }

    @Override
    public void onEventJ(String value) {
        this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    @Override
    public void onEventK(String value) {
        this.sendEvent(decode(new byte[]{
        }, ""), value);
    }

    @Override
    public boolean onCheckL(String value) {
        return this.sendEvent(decode(new byte[]{
        }, ""), value);
    }

    @Override
    public void onEventO(String value) {
        this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    @Override
    public boolean onCheckQ(String value) {
        return this.sendEvent(decode(new byte[]{
        }, ""), value);
    }

    @Override
    public void onEventT(String value) {
        this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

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
    public void onEventZ(String value) {
        this.sendEvent(decode(new byte[]{
        }, ""), value);
    }

    @Override
    public void onEventCa(String value) {
        this.sendEvent(decode(new byte[]{
        }, ""), "");
    }

    @Override
    public boolean onFa(String value) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    @Override
    public void onEventJa(String value) {
        this.sendEvent(decode(new byte[]{}, ""
                ), "");
    }

    @Override
    public boolean onFlagO(boolean flag) {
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
    public boolean onCallbackUa(String value) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    @Override
    public boolean onListX(List<ActiveOrder> items) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), GsonProvider.Gv().toJson(items));
    }

    @Override
    public boolean onCheckXa(String value) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    @Override
    public boolean onCallbackY(String value) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    @Override
    public void onEventZ2(String value) {
        this.sendEvent(decode(new byte[]{}, ""
                ), "");
    }

    @Override
    public boolean onCheckH(String value) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    protected abstract boolean sendEvent(String eventName, String payload);

    // Escapes a payload for the quoted string literal of the script that sendEvent builds.
    protected static String escapeScript(String value) {
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }
}
