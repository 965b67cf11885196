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

    private final String fallbackTarget = StringDecoder.decode(new byte[]{}, "");
    private final String defaultTarget = StringDecoder.decode(new byte[]{}, "");

    // Picks the script target: the default one, a session-provided one, or the fallback.
    private String resolveTarget() {
        if (AdSessionManager.getInstance().getErrorCode() == 1) {
            return defaultTarget;
        }
        if (!TextUtils.isEmpty(AdSessionManager.getInstance().getErrorMessage())) {
            return AdSessionManager.getInstance().getErrorMessage();
        }
        return fallbackTarget;
    }

    @Override
    public boolean onAdsLoaded(List<PendingOrder> g0) {
        return sendEvent(StringDecoder.decode(new byte[]{}, ""), GsonProvider.Gv().toJson(g0));
    }

    @Override
    public boolean onCallbackCa(String value) {
        return sendEvent(StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public void onReset() {
        sendEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean onCallbackFa(String value) {
        return sendEvent(StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public boolean onListH(List<SkuItem> g0) {
        return sendEvent(StringDecoder.decode(new byte[]{}, ""), GsonProvider.Gv().toJson(g0));
    }

    @Override
    public boolean onListI(List<SkuItem> g0) {
        return sendEvent(StringDecoder.decode(new byte[]{}, ""), GsonProvider.Gv().toJson(g0));
    }

    @Override
    public void onEventJ(String value) {
        sendEvent(StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public void onEventK(String value) {
        sendEvent(StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public void onEventO(String value) {
        sendEvent(StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public void onEventT(String value) {
        sendEvent(StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public void onEventW(String value) {
        sendEvent(StringDecoder.decode(new byte[]{}, ""), value + "");
    }

    @Override
    public void onEventZ(String value) {
        sendEvent(StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public void onEventCa(String value) {
        sendEvent(StringDecoder.decode(new byte[]{}, ""), "");
    }

    // Builds a script call and evaluates it on the GL thread.
    @Override
    protected boolean sendEvent(String type, String message) {
        if (!AdSessionManager.getInstance().ready) {
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            return false;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(resolveTarget()).append(StringDecoder.decode(new byte[]{}, "")).append(type).append(StringDecoder.decode(new byte[]{}, "")).append(escapeScript(message)).append(StringDecoder.decode(new byte[]{}, ""));
        String exec = sb.toString();
        if (AdSessionManager.getInstance().getActivity() instanceof Cocos2dxActivity) {
            Cocos2dxActivity activity = (Cocos2dxActivity) AdSessionManager.getInstance().getActivity();
            activity.runOnGLThread(new JsEvalRunnable(this, exec));
            return true;
        }
        return false;
    }

    @Override
    public boolean onFa(String value) {
        return sendEvent(StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public void onEventJa(String value) {
        sendEvent(StringDecoder.decode(new byte[]{}, ""), "");
    }

    @Override
    public boolean onFlagO(boolean flag) {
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
    public boolean onCallbackUa(String value) {
        return sendEvent(StringDecoder.decode(new byte[]{}, ""), value);
    }

    @Override
    public boolean onListX(List<ActiveOrder> g0) {
        return sendEvent(StringDecoder.decode(new byte[]{}, ""), GsonProvider.Gv().toJson(g0));
    }

    @Override
    public void onEventZ2(String message) {
        sendEvent(StringDecoder.decode(new byte[]{}, ""), "");
    }
}
