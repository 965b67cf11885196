package ad.bridge;

import static codec.StringDecoder.decode;

import com.appsflyer.A_2;
import com.appsflyer.c_2;
import com.appsflyer.n_2;
import com.appsflyer.x_2;

import java.util.List;

// Forwards each listener callback to sendEvent as an event name and a payload.
public abstract class AbstractEventReporter implements AdListener {

    @Override
    public boolean trackAttributionList(List<A_2> items) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), x_2.Gv().toJson(items));
    }

    @Override
    public boolean trackCampaign(String value) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    @Override
    public boolean trackDeepLink(String value) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    @Override
    public boolean trackEvent(String value) {
        return this.sendEvent(decode(new byte[]{
        }, ""), value);
    }

    @Override
    public void sendEmptyEvent() {
        this.sendEvent(decode(new byte[]{}, ""
                ), decode(new byte[]{}, ""));
    }

    @Override
    public boolean trackFailure(String value) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    @Override
    public boolean trackInstallList(List<n_2> items) {
        return this.sendEvent(decode(new byte[]{
        }, ""), x_2.Gv().toJson(items));
    }

    @Override
    public boolean trackInstallBatch(List<n_2> items) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), x_2.Gv().toJson(items));
    }

    @Override
    public void trackScreen(String value) {
        this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    @Override
    public void trackButton(String value) {
        this.sendEvent(decode(new byte[]{
        }, ""), value);
    }

    @Override
    public boolean trackLaunch(String value) {
        return this.sendEvent(decode(new byte[]{
        }, ""), value);
    }

    @Override
    public void trackOpen(String value) {
        this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    @Override
    public boolean trackQuery(String value) {
        return this.sendEvent(decode(new byte[]{
        }, ""), value);
    }

    @Override
    public void trackTap(String value) {
        this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    @Override
    public void trackWarning(String value) {
        this.sendEvent(decode(new byte[]{}, ""
                ), "" + value);
    }

    @Override
    public boolean trackPurchase(String value) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    @Override
    public void trackSession(String value) {
        this.sendEvent(decode(new byte[]{
        }, ""), value);
    }

    @Override
    public void trackCancel(String value) {
        this.sendEvent(decode(new byte[]{
        }, ""), "");
    }

    @Override
    public boolean trackFrame(String value) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    @Override
    public void trackJump(String value) {
        this.sendEvent(decode(new byte[]{}, ""
                ), "");
    }

    @Override
    public boolean trackFlag(boolean flag) {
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
    public boolean trackUpdate(String value) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    @Override
    public boolean trackConversionList(List<c_2> items) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), x_2.Gv().toJson(items));
    }

    @Override
    public boolean trackExit(String value) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    @Override
    public boolean trackReferrer(String value) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    @Override
    public void trackSource(String value) {
        this.sendEvent(decode(new byte[]{}, ""
                ), "");
    }

    @Override
    public boolean trackHost(String value) {
        return this.sendEvent(decode(new byte[]{}, ""
                ), value);
    }

    protected abstract boolean sendEvent(String eventName, String payload);
}
