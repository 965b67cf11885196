package ad.bridge;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.PendingOrder;
import com.appsflyer.ActiveOrder;
import com.appsflyer.SkuItem;

import app.launcher.LauncherFacade;
import app.report.EventTracker;
import codec.StringDecoder;

import java.util.List;

public class AdManager implements AdListener {
    private static AdManager instance = new AdManager();
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    private final PendingState pending = new PendingState();
    private AdListener delegate = new LogAdListener();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return instance;
    }

    @Override
    public boolean onAdsLoaded(List<PendingOrder> data) {
        if (!delegate.onAdsLoaded(data)) {
            pending.listYlc = data;
            return false;
        }
        pending.listYlc = null;
        return true;
    }

    @Override
    public boolean onCallbackCa(String str) {
        if (!delegate.onCallbackCa(str)) {
            pending.pendingCmc = str;
            return false;
        }
        pending.pendingCmc = null;
        return true;
    }

    @Override
    public boolean onCallbackD(String str) {
        if (!delegate.onCallbackD(str)) {
            pending.pendingFmc = str;
            return false;
        }
        pending.pendingFmc = null;
        return true;
    }

    @Override
    public boolean onCallbackE(String placementId) {
        if (!delegate.onCallbackE(placementId)) {
            pending.pendingDmc = placementId;
            return false;
        }
        pending.pendingDmc = null;
        return true;
    }

    @Override
    public void onReset() {
        delegate.onReset();
    }

    @Override
    public boolean onCallbackFa(String message) {
        if (!delegate.onCallbackFa(message)) {
            pending.pendingBmc = message;
            return false;
        }

        pending.pendingBmc = null;
        return true;
    }

    @Override
    public boolean onListH(List<SkuItem> data) {
        if (!delegate.onListH(data)) {
            pending.listXlc = data;
            return false;
        }
        pending.listXlc = null;
        return true;
    }

    @Override
    public boolean onListI(List<SkuItem> data) {
        if (!delegate.onListI(data)) {
            pending.listZlc = data;
            return false;
        }
        pending.listZlc = null;
        return true;
    }

    @Override
    public void onEventJ(String placementId) {
        delegate.onEventJ(placementId);
    }

    @Override
    public void onEventK(String placementId) {
        delegate.onEventK(placementId);
    }

    @Override
    public boolean onCheckL(String placementId) {
        if (!delegate.onCheckL(placementId)) {
            return false;
        }
        return true;
    }

    @Override
    public void onEventO(String placementId) {
        delegate.onEventO(placementId);
    }

    @Override
    public boolean onCheckQ(String placementId) {
        if (!delegate.onCheckQ(placementId)) {
            return false;
        }
        return true;
    }

    @Override
    public void onEventT(String placementId) {
        delegate.onEventT(placementId);
    }

    @Override
    public void onEventW(String campaignInfo) {
        delegate.onEventW(campaignInfo);
    }

    // Once the session is initialized, passes again every value the delegate did not accept earlier
    public void checkAndReplay() {
        if (!AdSessionManager.getInstance().initialized) {
            getInstance().onEventW(StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        LauncherFacade.getInstance().refreshState();
        getInstance().onReset();
        boolean isFeatureOn = LauncherFacade.getInstance().isFeatureOn();
        String actionName = StringDecoder.decode(new byte[]{}, "");
        String actionValue = isFeatureOn ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, "");
        EventTracker.logEventTracked(actionName, actionValue, true);
        onFlagO(isFeatureOn);
        if (!TextUtils.isEmpty(LauncherFacade.getInstance().getChannel())) {
            onFa(LauncherFacade.getInstance().getChannel());
        }
        if (pending.listXlc != null) {
            onListH(pending.listXlc);
        }
        if (pending.listYlc != null) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            onAdsLoaded(pending.listYlc);
        }
        if (pending.listZlc != null) {
            onListI(pending.listZlc);
        }
        if (pending.listLc != null) {
            onListX(pending.listLc);
        }
        if (pending.pendingAmc != null) {
            onCallbackUa(pending.pendingAmc);
        }
        if (pending.pendingBmc != null) {
            onCallbackFa(pending.pendingBmc);
        }
        if (pending.pendingCmc != null) {
            onCallbackCa(pending.pendingCmc);
        }
        if (pending.pendingDmc != null) {
            onCallbackE(pending.pendingDmc);
        }
        if (pending.pendingEmc != null) {
            onCallbackY(pending.pendingEmc);
        }
        if (pending.pendingFmc != null) {
            onCallbackD(pending.pendingFmc);
        }
    }

    @Override
    public boolean onCheckY(String placementId) {
        if (!delegate.onCheckY(placementId)) {
            return false;
        }

        return true;
    }

    @Override
    public void onEventZ(String traceLog) {
        delegate.onEventZ(traceLog);
    }

    public void setDelegate(AdListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onEventCa(String placementId) {
        delegate.onEventCa(placementId);
    }

    @Override
    public boolean onFa(String value) {
        pending.stringZw = value;
        return delegate.onFa(value);
    }

    @Override
    public void onEventJa(String value) {
        delegate.onEventJa(value);
    }

    @Override
    public boolean onFlagO(boolean value) {
        pending.flagO = value;
        return delegate.onFlagO(value);
    }

    @Override
    public void onInterstitialAdClicked(String placementId) {
        delegate.onInterstitialAdClicked(placementId);
    }

    @Override
    public void onRewardedVideoAdClosed(String placementId) {
        delegate.onRewardedVideoAdClosed(placementId);
    }

    @Override
    public boolean onCallbackUa(String str) {
        if (!delegate.onCallbackUa(str)) {
            pending.pendingAmc = str;
            return false;
        }

        pending.pendingAmc = null;
        return true;
    }

    @Override
    public boolean onListX(List<ActiveOrder> data) {
        if (!delegate.onListX(data)) {
            pending.listLc = data;
            return false;
        }
        pending.listLc = null;
        return true;
    }

    @Override
    public boolean onCheckXa(String placementId) {
        if (!delegate.onCheckXa(placementId)) {
            return false;
        }

        return true;
    }

    @Override
    public boolean onCallbackY(String s) {
        if (!delegate.onCallbackY(s)) {
            pending.pendingEmc = s;
            return false;
        }
        pending.pendingEmc = null;
        return true;
    }

    @Override
    public void onEventZ2(String tapName) {
        delegate.onEventZ2(tapName);
    }

    @Override
    public boolean onCheckH(String placementId) {
        if (!delegate.onCheckH(placementId)) {
            return false;
        }

        return true;
    }

    // Values kept until the delegate accepts them
    public static class PendingState {
        boolean flagO;
        String stringZw;
        List<SkuItem> listXlc = null;
        List<PendingOrder> listYlc = null;
        List<SkuItem> listZlc = null;
        List<ActiveOrder> listLc = null;
        String pendingAmc = null;
        String pendingBmc = null;
        String pendingCmc = null;
        String pendingDmc = null;
        String pendingEmc = null;
        String pendingFmc = null;
    }
}
