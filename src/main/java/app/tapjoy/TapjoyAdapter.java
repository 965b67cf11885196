/*
 * Serves as the single shared entry point for the Tapjoy offer wall. A caller configures it with
 * the chained setters; then refreshContent connects the SDK and loadContent requests the
 * placement. A successful connect fetches the balance and registers the earned-currency listener,
 * and closing the wall fetches the balance again after a delay. Results reach the one
 * OfferWallListener held here, and a main-looper handler runs the delayed balance refresh and the
 * user-id retries.
 */
package app.tapjoy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tapjoy.Tapjoy;

import java.util.Hashtable;

import org.json.JSONObject;

import app.report.DeviceIds;
import app.report.EventTracker;
import codec.StringDecoder;
import offerwall.OfferWallBase;
import offerwall.OfferWallListener;

public class TapjoyAdapter extends OfferWallBase {
    /**
     * Counts user-id retry runs across the whole process; UserIdRetryTask stops doing work once
     * the count reaches 8.
     */
    static int retryCount = 0;
    /**
     * Bound to the main looper, so delayed tasks run on the UI thread whichever thread posts them.
     */
    static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The only instance, created eagerly; the private constructor prevents any other.
     */
    @SuppressLint("StaticFieldLeak")
    private static final TapjoyAdapter instance = new TapjoyAdapter();
    /**
     * Holds the connect options passed to Tapjoy.connect. Entries written in refreshContent stay
     * for later calls, and putting the same key again overwrites the earlier value.
     */
    private final Hashtable<String, String> connectParams = new Hashtable<String, String>();
    private String appId;
    private Application application;
    String placementName;
    OfferWallListener listener;
    private boolean showLoading = true;
    /**
     * Both tasks hold this adapter. retryTask reposts itself, and PlacementListener posts
     * balanceTask after the wall closes.
     */
    final Runnable retryTask = new UserIdRetryTask(this);
    Runnable balanceTask = new BalanceRefreshTask(this);

    private TapjoyAdapter() {
    }

    public static TapjoyAdapter getInstance() {
        return instance;
    }

    public void setActivity(Activity activity) {

    }

    // 获取活动的货币余额：获取上次请求时活动货币的余额
    public void requestCurrencyBalance() {

        // 获取余额
        Tapjoy.getCurrencyBalance(new CurrencyBalanceListener(this));
    }

    @Override
    public void refreshContent() {
        try {
            // Connecting stops early when appId is empty or equals the decoded value, or when no
            // Application has been set, because connect needs both.
            if (TextUtils.isEmpty(this.appId) || TextUtils.equals(this.appId, StringDecoder.decode(new byte[]{}, ""))) {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                return;
            }
            if (application == null) {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                return;
            }


            // 连接应用程序
            connectParams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            // A known uid goes into the connect options. Otherwise connect proceeds without it,
            // and retryTask tries setUserID again every 2 seconds.
            String uid = DeviceIds.getUid();
            if (!TextUtils.isEmpty(uid)) {

                connectParams.put(StringDecoder.decode(new byte[]{}, ""), uid);
            } else {
                handler.postDelayed(retryTask, 2000L);
            }
            // Connect runs in both branches, and its outcome arrives at ConnectListener.
            // Exceptions are caught and logged, so refreshContent never throws to its caller.
            Tapjoy.connect(this.application, this.appId, this.connectParams, new ConnectListener(this));
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + e.getMessage());
        }
    }

    @Override
    public void loadContent() {
        // Without a usable placement name, nothing is requested.
        if (TextUtils.isEmpty(this.placementName) || TextUtils.equals(this.placementName, StringDecoder.decode(new byte[]{}, ""))) {
            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // 如果返回「true」，Tapjoy 的 SDK 已完成初始化，並可處理送往 Tapjoy 伺服器的內容請求
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + Tapjoy.isConnected());
        // When the SDK is not yet connected, the call does nothing and the request is neither
        // queued nor retried here.
        if (Tapjoy.isConnected()) {
            // PlacementListener clears the loading indicator on request success or failure.
            if (this.showLoading) {
                showLoading();
            }
            //Offerwall:创建一个Tapjoy placement 用于创建并缓存一场播放会话

            Tapjoy.getPlacement(this.placementName, new PlacementListener(this)).requestContent();
        }
    }

    /**
     * 设置是否展示loading
     */
    public TapjoyAdapter setShowLoading( boolean showLoading) {
        // Each setter returns this, so the configuration can be chained before refreshContent.
        this.showLoading = showLoading;
        return this;
    }

    public TapjoyAdapter setAppId( String appId) {
        this.appId = appId;
        return this;
    }

    public TapjoyAdapter setPlacementName( String placementName) {
        this.placementName = placementName;
        return this;
    }

    public TapjoyAdapter setApplication(Application application) {
        this.application = application;
        return this;
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and null makes the
     * callbacks skip delivery.
     */
    public void setListener(OfferWallListener listener) {
        this.listener = listener;
    }

    //注册货币获得监听
    final void registerEarnedCurrencyListener() {
        // Called from ConnectListener after a successful connect, and each call installs a new
        // listener object.
        Tapjoy.setEarnedCurrencyListener(new EarnedCurrencyListener(this));
    }

    /**
     * Builds a four-field JSON object from a fixed value, the current placementName, the currency
     * name and the amount. putOpt skips null values, so a null name leaves its key out, and on any
     * exception a fixed decoded string is returned instead.
     */
    final String buildBalanceJson(String currencyName, int balance) {
        try {
            JSONObject object = new JSONObject();
            object.putOpt(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            object.putOpt(StringDecoder.decode(new byte[]{}, ""), this.placementName);
            object.putOpt(StringDecoder.decode(new byte[]{}, ""), currencyName);
            object.putOpt(StringDecoder.decode(new byte[]{}, ""), balance);
            return object.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return StringDecoder.decode(new byte[]{}, "");
        }
    }

    final void logAd(String adNetwork, String adType, String placement, String networkId, String adId, double value, String eventType, String assetType, String dspId, String placementName) {
        // Passes every argument through to EventTracker in the same order.
        EventTracker.logAd(adNetwork, adType,
                placement, networkId, adId, value, eventType,
                assetType, dspId, placementName);


    }
}
