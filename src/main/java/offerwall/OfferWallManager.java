/*
 * Singleton entry point for an offer wall backed by TapjoyAdapter. init reads an app id and
 * placement name from a parameter map, configures the adapter, starts a content refresh, then
 * attaches a ListenerForwarder so adapter callbacks reach the listener given to setListener.
 * openOfferWall and queryCurrencyBalance act only when the given instance id matches sdkKey,
 * ignoring case; any other id is silently ignored.
 */
package offerwall;

import android.app.Application;
import android.text.TextUtils;

import app.tapjoy.TapjoyAdapter;

import java.util.Map;

import codec.StringDecoder;

public class OfferWallManager {
    private static String sdkKey = StringDecoder.decode(new byte[]{}, "");
    private final static OfferWallManager instance = new OfferWallManager();
    /**
     * Package-private so ListenerForwarder can read it. While it is null, results from the adapter
     * are dropped.
     */
    OfferWallListener listener;

    private OfferWallManager() {
    }

    public static OfferWallManager getInstance() {
        return instance;
    }

    /**
     * 打开广告墙
     *
     * @param showLoading 是否显示等待界面
     */
    public void openOfferWall(String instanceId, boolean showLoading) {
        // sdkKey is the receiver, so a null instanceId simply fails the match instead of throwing.
        if (sdkKey.equalsIgnoreCase(instanceId)) {
            TapjoyAdapter.getInstance().setShowLoading(showLoading).loadContent();
        }
    }

    /**
     * 查询墙虚拟货币数量
     */
    public void queryCurrencyBalance(String instanceId) {
        if (sdkKey.equalsIgnoreCase(instanceId)) {
            TapjoyAdapter.getInstance().requestCurrencyBalance();
        }
    }

    public void init(Application application, Map<String, String> params) {
        // Setup stops before touching the adapter if the map is null, or if either value is
        // missing, empty, or equal to the placeholder from StringDecoder.decode.
        if (null == params) return;

        String appId = params.get(StringDecoder.decode(new byte[]{}, ""));
        String placementName = params.get(StringDecoder.decode(new byte[]{}, ""));

        if (TextUtils.isEmpty(appId) || TextUtils.equals(appId, StringDecoder.decode(new byte[]{}, ""))) {
            return;
        }

        if (TextUtils.isEmpty(placementName) || TextUtils.equals(placementName, StringDecoder.decode(new byte[]{}, ""))) {
            return;
        }

        TapjoyAdapter
                .getInstance()
                .setAppId(appId)
                .setPlacementName(placementName)
                .setApplication(application)
                .refreshContent();

        // The forwarder reads the manager's listener field each time a callback arrives, so
        // setListener works whether it is called before or after init.
        TapjoyAdapter.getInstance().setListener(new ListenerForwarder(this));
    }

    public void setListener(OfferWallListener listener) {
        this.listener = listener;
    }
}
