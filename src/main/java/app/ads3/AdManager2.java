/*
 * Process-wide singleton that wraps AdManager and the banner, rewarded and interstitial ad
 * singletons behind one facade. showBanner prepares all three formats, the show methods pick a
 * rewarded video when AdManager reports one for a key and otherwise show an interstitial while
 * setting pendingInterstitial, and sendEvent reports actions to EventTracker as nested JSON. The
 * four apply methods parse JSON configuration strings and hand the arrays to AdManager or
 * ConfigParser, each guarded by its own flag so that work done successfully is not repeated.
 */
package app.ads3;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.MaxMediation;
import com.appsflyer.AppRuntime;
import com.appsflyer.ad.AdEventListener;
import com.appsflyer.ad.BannerAdManager;
import com.appsflyer.ad.InterstitialAds;
import com.appsflyer.ad.RewardedAds;

import app.report.EventTracker;
import config.ConfigParser;
import codec.StringDecoder;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdManager2 {

	// Set when a rewarded request falls back to an interstitial.
	boolean pendingInterstitial = false;
	
    /**
     * Each flag is set only after its method has handed a non-empty array to a loader or parser;
     * until then every call retries, and once it is set later calls return at once.
     */
    private boolean rewardConfigApplied = false;
    private boolean primaryConfigApplied = false;
    private boolean arrayConfigApplied = false;
    private boolean interstitialConfigApplied = false;

    
    /**
     * Milliseconds since the epoch from the last updateTimestamp call, or 0 if it was never
     * called.
     */
    private long lastTimestamp = 0;


    /**
     * Eagerly created at class load, and with the private constructor below this is the only
     * instance.
     */
    private static final AdManager2 INSTANCE = new AdManager2();
    
    private static String TAG = StringDecoder.decode(new byte[]{},"");

    public static AdManager2 getInstance() {
        return INSTANCE;
    }

    private AdManager2() {}

    AdEventListener rewardListener = null;
    AdEventListener bannerListener = null;
    AdEventListener interstitialListener = null;

    /**
     * Package-private and final, so it can be called from this package but not overridden;
     * Date.getTime gives the current time in milliseconds.
     */
    final void updateTimestamp() {
        lastTimestamp = new Date().getTime();
    }

    public long getLastTimestamp() {
        return lastTimestamp;
    }

    /**
     * Loads rewarded ads, then registers a forwarder built with this instance as AdManager's
     * rewarded listener.
     */
    private void setupRewardedTracking(Activity activity) {
    	RewardedAds.getInstance().load(activity);
    	AdManager.getInstance().setRewardedListener(new RewardedEventForwarder2(this) );
    }

    private void setupInterstitialTracking(Activity activity) {
    	InterstitialAds.getInstance().load(activity);
    	AdManager.getInstance().setInterstitialListener(new InterstitialEventForwarder2(this) );
    }

    /**
     * setListener must return the banner manager for the chained init call, so the listener is in
     * place before the banner is created in viewGroup.
     */
    private void loadBanner(Activity activity, ViewGroup viewGroup) {
    	BannerAdManager.getInstance().setListener(new AdListenerForwarder(this))
                .init(activity, viewGroup);
    }

    /**
     * Builds a params object that always has the action, adding label, extra1 and extra2 only when
     * TextUtils.isEmpty is false for them (null and "" are both skipped). It wraps params in an
     * outer object with one fixed entry and logs that through EventTracker. Any exception is
     * printed and swallowed, so reporting never throws to callers.
     */
    final void sendEvent(String action, String label, String extra1, String extra2) {

        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{},""), action);
            if (!TextUtils.isEmpty(label)) {
                params.put(StringDecoder.decode(new byte[]{},""), label);
            }

            if (!TextUtils.isEmpty(extra1)) {
                params.put(StringDecoder.decode(new byte[]{},""), extra1);
            }

            if (!TextUtils.isEmpty(extra2)) {
                params.put(StringDecoder.decode(new byte[]{},""), extra2);
            }

            jsonObject.put(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
            jsonObject.put(StringDecoder.decode(new byte[]{},""), params);
            EventTracker.logJsonObject(StringDecoder.decode(new byte[]{},""), jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Label and extra1 are null and so left out; the action is passed as extra2. trackVideoEvent
     * below does the same.
     */
    public void trackBannerEvent(String action) {
        sendEvent(StringDecoder.decode(new byte[]{},""), null, null, action);
    }

    public void trackVideoEvent(String action) {
        sendEvent(StringDecoder.decode(new byte[]{},""), null, null, action);
    }

    public void setBannerListener(AdEventListener listener) {
        bannerListener = listener;
    }

    public void setRewardedListener(AdEventListener listener) {
    	rewardListener = listener;
    }

    public void setInterstitialListener(AdEventListener listener) {
    	interstitialListener = listener;
    }

    /**
     * Rewarded and interstitial loading and listener setup run before the banner is created, so
     * this one call prepares all three formats.
     */
    public void showBanner(Activity activity, ViewGroup viewGroup) {
    	MaxMediation.q(activity);
        setupRewardedTracking(activity);
        setupInterstitialTracking(activity);
        loadBanner(activity, viewGroup);
    }

    public void showBannerAtIndex(Activity activity, int position) {
    	BannerAdManager.getInstance().showInActivity(activity, position);
    }

    public void showBannerAd(int position) {
    	BannerAdManager.getInstance().showInActivity(AppRuntime.getActivity(), position);
    }

    /**
     * Clears the fallback flag so this interstitial is marked as a direct request, not a rewarded
     * fallback; showInterstitialForActivity does the same with a given activity.
     */
    public void showInterstitialAd(String keyName) {
    	pendingInterstitial = false;
        AdManager.getInstance().showInterstitialAd(AppRuntime.getActivity(), keyName);
    }

    public void showInterstitialForActivity(Activity activity, String keyName) {
    	pendingInterstitial = false;
        AdManager.getInstance().showInterstitialAd(activity, keyName);
    }

    /**
     * Reports the request first, then shows a rewarded video for keyName if AdManager has one. If
     * not, it sets pendingInterstitial and shows an interstitial under the same key, so a call for
     * a key with no rewarded ad ready ends in an interstitial with the flag true.
     */
    public void showRewardedVideo(String keyName) {
        sendEvent(StringDecoder.decode(new byte[]{},""), null, null, keyName);
        if (AdManager.getInstance().hasRewardedVideo(keyName)) {
        	AdManager.getInstance().showRewardedVideo(AppRuntime.getActivity(), keyName);
        } else {
        	pendingInterstitial = true;
            AdManager.getInstance().showInterstitialAd(AppRuntime.getActivity(), keyName);
        }
    }

    /**
     * True when either a rewarded video or an interstitial is available for the key, matching the
     * fallback in the show methods, so a true result does not mean a rewarded video will play.
     */
    public boolean hasRewardedVideo(String keyName) {
        return AdManager.getInstance().hasRewardedVideo(keyName) || hasInterstitialAd(keyName);
    }
    public boolean hasInterstitialAd(String keyName) {
        return AdManager.getInstance().hasInterstitialAd(keyName);
    }

    /**
     * Same rewarded-or-interstitial choice as showRewardedVideo, but it uses the given activity
     * and sends no event; showRewardedFromCurrent below uses the current activity, also without an
     * event.
     */
    public void showRewardedOrInterstitial(Activity activity, String keyName) {
        if (AdManager.getInstance().hasRewardedVideo(keyName)) {
            	AdManager.getInstance().showRewardedVideo(activity, keyName);
            } else {
            	pendingInterstitial = true;
                AdManager.getInstance().showInterstitialAd(activity, keyName);
            }
    }
    public void showRewardedFromCurrent(String keyName) {
        if (AdManager.getInstance().hasRewardedVideo(keyName)) {
            AdManager.getInstance().showRewardedVideo(AppRuntime.getActivity(), keyName);
        } else {
        	pendingInterstitial = true;
            AdManager.getInstance().showInterstitialAd(AppRuntime.getActivity(), keyName);
        }
    }
    /**
     * Like showRewardedVideo, including the event, but it shows on the given activity instead of
     * the current one.
     */
    public void showRewardedWithFallback(Activity activity, String keyName) {
        sendEvent(StringDecoder.decode(new byte[]{},""), null, null, keyName);
        if (AdManager.getInstance().hasRewardedVideo(keyName)) {
        	AdManager.getInstance().showRewardedVideo(activity, keyName);
        } else {
        	pendingInterstitial = true;
            AdManager.getInstance().showInterstitialAd(activity, keyName);
        }
    }
   
    public void resumeAds() {
    	BannerAdManager.getInstance().reload();
    }
    public void applyPrimaryConfig(String jsonConfig) {
    	Log.v(TAG,StringDecoder.decode(new byte[]{},""));
    	// Logs the raw input before the empty check, so null and empty inputs are logged too.
    	com.appsflyer.AppLog.v(TAG,StringDecoder.decode(new byte[]{},"")+jsonConfig);
        if (TextUtils.isEmpty(jsonConfig)) {
            return;
        }
        
        // After one successful parse, later configuration strings are ignored for the life of the
        // process.
        if (primaryConfigApplied){
        	return;
        }
        try {
            // Malformed JSON throws here and is only printed; the flag stays false so a later call
            // can try again.
            JSONObject parent = new JSONObject(jsonConfig);
            // Parsing comes before this check, so bad JSON is reported even when the check makes
            // the method return without effect.
            if (!com.appsflyer.a_2.ys()) {
                return;
            }

            if (parent.has(StringDecoder.decode(new byte[]{},""))) {
                JSONArray trackAds = parent.optJSONArray(StringDecoder.decode(new byte[]{},""));
                if (trackAds != null && trackAds.length() > 0) {
                	Log.v(TAG,StringDecoder.decode(new byte[]{},""));
                    ConfigParser.parsePrimaryConfig(trackAds);
                    // Set only after parsePrimaryConfig returns; if it throws, the catch leaves
                    // the flag false and the next call parses again.
                    primaryConfigApplied = true;
                }
            }
            
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public void applyRewardConfig(String jsonConfig) {
    	Log.v(TAG,StringDecoder.decode(new byte[]{},""));
    	com.appsflyer.AppLog.v(TAG,StringDecoder.decode(new byte[]{},"")+jsonConfig);
        if (TextUtils.isEmpty(jsonConfig)) {
            return;
        }
        
        if (rewardConfigApplied){
        	return;
        }
        try {
            JSONObject parent = new JSONObject(jsonConfig);
            if (!com.appsflyer.a_2.ys()) {
                return;
            }

            // Both keys must be present, so if one is missing neither array is used.
            if (parent.has(StringDecoder.decode(new byte[]{},""))
                    &&
                    parent.has(StringDecoder.decode(new byte[]{},""))) {
                JSONArray unityAds = parent.optJSONArray(StringDecoder.decode(new byte[]{},""));
                JSONArray trackAds = parent.optJSONArray(StringDecoder.decode(new byte[]{},""));

                if (unityAds != null && unityAds.length() > 0) {
                	Log.v(TAG,StringDecoder.decode(new byte[]{},""));
                    AdManager.getInstance().loadRewardedAds(unityAds);
                    // Only the first array sets the flag. If it is empty but the second is not,
                    // parseRewardConfig runs again on every later call.
                    rewardConfigApplied = true;
                }
                if (trackAds != null && trackAds.length() > 0) {
                	Log.v(TAG,StringDecoder.decode(new byte[]{},""));
                    ConfigParser.parseRewardConfig(trackAds);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
      

    }


    public void applyInterstitialArrayConfig(String jsonConfig) {
    	Log.v(TAG,StringDecoder.decode(new byte[]{},""));
    	com.appsflyer.AppLog.v(TAG,StringDecoder.decode(new byte[]{},"")+jsonConfig);
        if (TextUtils.isEmpty(jsonConfig)) {
            return;
        }
        
        if (interstitialConfigApplied){
        	return;
        }
        try {
            JSONObject parent = new JSONObject(jsonConfig);
            if (!com.appsflyer.a_2.ys()) {
                return;
            }

            // Same two-key shape as applyRewardConfig: the first array goes to loadInterstitialAds
            // and decides the flag, and the second goes to ConfigParser without touching it.
            if (parent.has(StringDecoder.decode(new byte[]{},""))
                    &&
                    parent.has(StringDecoder.decode(new byte[]{},""))) {
                JSONArray unityAds = parent.optJSONArray(StringDecoder.decode(new byte[]{},""));
                JSONArray trackAds = parent.optJSONArray(StringDecoder.decode(new byte[]{},""));

                if (unityAds != null && unityAds.length() > 0) {
                	Log.v(TAG,StringDecoder.decode(new byte[]{},""));
                    AdManager.getInstance().loadInterstitialAds(unityAds);
                    interstitialConfigApplied = true;
                }
                if (trackAds != null && trackAds.length() > 0) {
                	Log.v(TAG,StringDecoder.decode(new byte[]{},""));
                    ConfigParser.parseInterstitialConfig(trackAds);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
      

    }
    
    /**
     * Expects a top-level JSON array rather than an object. The ys check runs before parsing here,
     * so malformed input goes unreported when that check returns false.
     */
    public void applyArrayConfig(String jsonConfig) {
    	Log.v(TAG,StringDecoder.decode(new byte[]{},""));
        com.appsflyer.AppLog.v(TAG,StringDecoder.decode(new byte[]{},"")+jsonConfig);
        if (TextUtils.isEmpty(jsonConfig)) {
            return;
        }
        if (arrayConfigApplied){
        	return;
        }
        try {
            if (!com.appsflyer.a_2.ys()) {
                return;
            }

            JSONArray trackAds = new JSONArray(jsonConfig);

            // An input of [] parses fine but leaves the flag false, so a later non-empty array is
            // still accepted.
            if (trackAds.length() > 0) {
            	Log.v(TAG,StringDecoder.decode(new byte[]{},""));

                ConfigParser.parseArrayConfig(trackAds);
                arrayConfigApplied = true;
            }

        } catch (Exception ex) {
        	// Errors are logged with only their message instead of a stack trace, and the flag
        	// stays false.
        	Log.v(TAG,StringDecoder.decode(new byte[]{},"")+ex.getMessage());
        }
    }
    
}
