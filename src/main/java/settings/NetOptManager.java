package settings;

import app.feed.ConfigResponse;

import app.report.EventTracker;

import ad.bridge.AdManager;
import ad.bridge.AdSessionManager;

import app.ui.AbrController;

import app.util.AppUtils;
import app.net.AnalyticsLogger;

import codec.StringDecoder;

import com.appsflyer.a_2;
import com.appsflyer.AppRuntime;
import com.appsflyer.Attribution;
import com.appsflyer.netopt.netopt.NetOptCtrl;
import com.appsflyer.GsonProvider;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

public class NetOptManager {
    private boolean initialized = false;
    public ConfigResponse.Flags remoteConfig = null;
    public boolean enabled = false;
    public String baseUrl;
    private boolean forceEnable = false;

    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    private static final NetOptManager instance = new NetOptManager();


    public static NetOptManager getInstance() {
        return instance;
    }

    public void refreshNetOpt() {
        if (remoteConfig == null) {
            if (AdSessionManager.getInstance().ready) {
                boolean enable = isEnabled();
                EventTracker.logEventTracked(StringDecoder.decode(new byte[]{}, ""), enable ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""), true);
                AdManager.getInstance().onNetOptEnabled(enable);
            }
        }
    }

    public float getMaxScore() {
        return 100;
    }


    public String getBaseUrl() {
        return this.baseUrl;
    }

    public boolean isEnabled() {
        if (this.remoteConfig != null) {
            boolean rewriteEnabled = enabled;
            boolean pnEnabled = this.remoteConfig.enabled;
            return rewriteEnabled || pnEnabled;
        } else if (AbrController.getInstance().isVisible()) {
            boolean hasStoredToken = hasStoredToken();
            boolean boolPref = AppUtils.getBooleanPref(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), hasStoredToken);
            if (boolPref)
                forceEnable = true;
            return boolPref;
        } else {
            return enabled;
        }
    }

    public void applyConfig(ConfigResponse.Flags remoteConfig,JSONObject adStatus) {
        if (this.remoteConfig == null) {
            this.remoteConfig = remoteConfig;
        } else {
            this.remoteConfig.readFrom(remoteConfig,adStatus);
        }

        if (this.remoteConfig == null) {
            return;
        }

        // 触发事件
        EventTracker.logEventTracked(StringDecoder.decode(new byte[]{}, ""), this.remoteConfig.enabled ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""), true);
        if (this.remoteConfig.enabled != this.enabled) {
            if (a_2.ss()) {
                if (this.remoteConfig.enabled && ConfigStore.getInstance().getNetOptConfigMap() != null) {
                    NetOptCtrl.getInstance().setNetOptConfig(GsonProvider.Gv().toJson(ConfigStore.getInstance().getNetOptConfigMap()), "" + SessionState.getInstance().getTimestamp());
                } else {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    NetOptCtrl.getInstance().setNetOptConfig("", "" + SessionState.getInstance().getTimestamp());
                }
            }
            EventTracker.logEventTracked(StringDecoder.decode(new byte[]{}, ""), this.remoteConfig.enabled ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""), true);
            AdManager.getInstance().onNetOptEnabled(this.remoteConfig.enabled);
            // 缓存开关状态
            AppUtils.putBooleanPref(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), this.remoteConfig.enabled);
        } else {
            if (!this.remoteConfig.enabled && this.enabled == false && initialized == false && forceEnable == true) {
                EventTracker.logEventTracked(StringDecoder.decode(new byte[]{}, ""), this.remoteConfig.enabled ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""), true);
                AdManager.getInstance().onNetOptEnabled(this.remoteConfig.enabled);
            }
            if (!this.remoteConfig.enabled && a_2.ss() == true) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                NetOptCtrl.getInstance().setNetOptConfig("", "" + SessionState.getInstance().getTimestamp());
            }
        }

        this.enabled = this.remoteConfig.enabled;

        if (initialized == false) {
            // 缓存开关状态
            AppUtils.putBooleanPref(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), this.remoteConfig.enabled);
            initialized = true;
        }

        if (isEnabled()) {
            AnalyticsLogger.logEvent(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }
    }

    private boolean hasStoredToken() {
        String token = Attribution.Es();
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + token);
        if (TextUtils.isEmpty(token))
            return false;
        return true;
    }

    public void setBaseUrl(String input) {
        if (!TextUtils.isEmpty(input)) {
            this.baseUrl = input;
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + input);
            AdManager.getInstance().onBaseUrlChanged(this.baseUrl);
        }

    }
}
