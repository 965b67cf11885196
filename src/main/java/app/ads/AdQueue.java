/*
 * Lazily created singleton holding an ordered list of rewarded-style ad units, built from config
 * given as JSON or as a list of maps. Every unit gets one shared ForwardingAdListener2, which
 * relays its events to an optional delegate. showAds walks the list in order and shows the first
 * available unit. When the walk reaches the end of a round, it resets every unit's loop count and
 * sets a flag. The listener's close event then calls resetLoops, which resets the counts again
 * only while that flag is set. The list starts empty until init or a load call fills it.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads4.RewardedAd;
import app.ads4.RewardedListener;
import com.appsflyer.AppRuntime;
import codec.StringDecoder;
import rewardedads.RewardedAdManager;
import adunits.AdFlyRewardedAd;
import adunits.InterstitialAd;
import adunits.LiveAd;
import adunits.RewardedVideoAd;

public class AdQueue {
    /**
     * Created on the first call to getInstance.
     */
    private static AdQueue instance;
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * One listener shared by every unit this class creates, so each event is routed through the
     * same delegate.
     */
    private RewardedListener forwardingListener = null;
    /**
     * May be null; the forwarding listener checks it before each event.
     */
    private RewardedListener delegateListener = null;
    /**
     * List order is the priority order that showAds tries.
     */
    private List<RewardedAd> ads = null;

    public static AdQueue getInstance() {
        if (instance == null) {
            instance = new AdQueue();
        }
        return instance;
    }

    private AdQueue() {
        ads = new ArrayList<>();
        // Built here, before any unit exists, because each unit gets it as soon as it is created.
        forwardingListener = new ForwardingAdListener2(this);
    }

    public void init() {
        // Replaces the list with a single default video unit; unlike the load methods, it does not
        // call reset.
        ads.clear();
        RewardedAd defaultAd = new RewardedVideoAd(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
        defaultAd.setListener(forwardingListener);
        ads.add(defaultAd);
    }

    public void setDelegate(RewardedListener delegate) {
        this.delegateListener = delegate;
    }

    public RewardedListener getDelegate() {
        return delegateListener;
    }

    /**
     * A non-empty array rebuilds the list from scratch. Entries matching none of the four
     * recognised types are dropped, so the list can end up empty, and then hasRewardedVideo and
     * showAds fall back to RewardedAdManager.
     */
    public void loadAdsFromJson(JSONArray items) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            if (items != null && items.length() > 0) {
                ads.clear();
                for (int index = 0; index < items.length(); index++) {
                    JSONObject item = items.optJSONObject(index);
                    String adType = StringDecoder.decode(new byte[]{}, "");
                    int limit = -1;
                    int interval = -1;
                    // Field errors, including a null entry from optJSONObject, are swallowed; the
                    // fields read before the error keep their values and the rest keep their
                    // defaults.
                    try {
                        Object rawType = item.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (rawType != null) {
                            adType = rawType.toString();
                        }

                        Object rawLimit = item.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (rawLimit != null) {
                            String limitText = rawLimit.toString();
                            try {
                                // For example, "2.9" becomes 2 after truncation, and an unparsable
                                // value leaves -1.
                                limit = (int) Double.parseDouble(limitText);
                            } catch (Exception e) {
                                limit = -1;
                            }
                        }

                        Object rawInterval = item.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (rawInterval != null) {
                            String intervalText = rawInterval.toString();
                            try {
                                interval = (int) Double.parseDouble(intervalText);
                            } catch (Exception e) {
                                interval = -1;
                            }
                        }
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + adType + StringDecoder.decode(new byte[]{}, "") + limit + StringDecoder.decode(new byte[]{}, "") + interval);
                    } catch (Exception e) {
                    }
                    // The parsed limit goes to setTotalLimit and the parsed interval to
                    // setLoopLimit for every unit type.
                    if (TextUtils.equals(adType, StringDecoder.decode(new byte[]{}, ""))) {
                        RewardedVideoAd videoAd = new RewardedVideoAd(AppRuntime.getContext(), adType);
                        videoAd.setTotalLimit(limit);
                        videoAd.setLoopLimit(interval);
                        videoAd.setListener(forwardingListener);
                        ads.add(videoAd);
                    } else if (TextUtils.equals(adType, StringDecoder.decode(new byte[]{}, ""))) {
                        InterstitialAd interstitialAd = new InterstitialAd(AppRuntime.getContext(), adType);
                        interstitialAd.setTotalLimit(limit);
                        interstitialAd.setLoopLimit(interval);
                        interstitialAd.setListener(forwardingListener);
                        ads.add(interstitialAd);
                    } else if (TextUtils.equals(adType, StringDecoder.decode(new byte[]{}, ""))) {
                        AdFlyRewardedAd adFlyAd = new AdFlyRewardedAd(AppRuntime.getContext(), adType);
                        adFlyAd.setTotalLimit(limit);
                        adFlyAd.setLoopLimit(interval);
                        adFlyAd.setListener(forwardingListener);
                        ads.add(adFlyAd);
                    } else if (TextUtils.equals(adType, StringDecoder.decode(new byte[]{}, ""))) {
                        LiveAd liveAd = new LiveAd(AppRuntime.getContext(), adType);
                        liveAd.setTotalLimit(limit);
                        liveAd.setLoopLimit(interval);
                        liveAd.setListener(forwardingListener);
                        ads.add(liveAd);
                    }
                }
            } else {
                // A null or empty array yields the single default video unit.
                ads.clear();
                RewardedAd defaultAd = new RewardedVideoAd(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
                defaultAd.setListener(forwardingListener);
                ads.add(defaultAd);
            }
        } catch (Exception e) {
            // An exception escaping the loop discards any partly built list in favour of the
            // default unit.
            ads.clear();
            RewardedAd defaultAd = new RewardedVideoAd(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
            defaultAd.setListener(forwardingListener);
            ads.add(defaultAd);
        }

        // Every unit is reset only when AppRuntime.Fi() is true.
        if (isEnabled() && ads != null && ads.size() > 0) {
            for (int index = 0; index < ads.size(); index++) {
                ads.get(index).reset();
            }
        }
    }

    /**
     * Same flow as loadAdsFromJson, but only the first two unit types are recognised here.
     */
    public void loadAdsFromList(List<Map<String, Object>> items) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            if (items != null && items.size() > 0) {
                ads.clear();
                for (int index = 0; index < items.size(); index++) {
                    Map<String, Object> item = items.get(index);
                    String adType = StringDecoder.decode(new byte[]{}, "");
                    int limit = -1;
                    int interval = -1;
                    try {
                        // A missing key sets adType to null, unlike the JSON path, which keeps the
                        // default. A non-String value makes the cast throw before the assignment,
                        // so adType keeps the default and the count and interval keep -1.
                        adType = (String) item.get(StringDecoder.decode(new byte[]{}, ""));
                        Object rawLimit = item.get(StringDecoder.decode(new byte[]{}, ""));
                        if (rawLimit != null) {
                            String limitText = rawLimit.toString();
                            try {
                                limit = (int) Double.parseDouble(limitText);
                            } catch (Exception e) {
                                limit = -1;
                            }
                        }
                        Object rawInterval = item.get(StringDecoder.decode(new byte[]{}, ""));
                        if (rawInterval != null) {
                            String intervalText = rawInterval.toString();
                            try {
                                interval = (int) Double.parseDouble(intervalText);
                            } catch (Exception e) {
                                interval = -1;
                            }
                        }
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + adType + StringDecoder.decode(new byte[]{}, "") + limit + StringDecoder.decode(new byte[]{}, "") + interval);
                    } catch (Exception e) {
                    }
                    if (TextUtils.equals(adType, StringDecoder.decode(new byte[]{}, ""))) {
                        RewardedVideoAd videoAd = new RewardedVideoAd(AppRuntime.getContext(), adType);
                        videoAd.setTotalLimit(limit);
                        videoAd.setLoopLimit(interval);
                        videoAd.setListener(forwardingListener);
                        ads.add(videoAd);
                    } else if (TextUtils.equals(adType, StringDecoder.decode(new byte[]{}, ""))) {
                        InterstitialAd interstitialAd = new InterstitialAd(AppRuntime.getContext(), adType);
                        interstitialAd.setTotalLimit(limit);
                        interstitialAd.setLoopLimit(interval);
                        interstitialAd.setListener(forwardingListener);
                        ads.add(interstitialAd);
                    }
                }
            } else {
                ads.clear();
                RewardedAd defaultAd = new RewardedVideoAd(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
                defaultAd.setListener(forwardingListener);
                ads.add(defaultAd);
            }
        } catch (Exception e) {
            ads.clear();
            RewardedAd defaultAd = new RewardedVideoAd(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
            defaultAd.setListener(forwardingListener);
            ads.add(defaultAd);
        }
        if (isEnabled() && ads != null && ads.size() > 0) {
            for (int index = 0; index < ads.size(); index++) {
                ads.get(index).reset();
            }
        }
    }

    /**
     * Returns true at the first loaded unit in list order; an empty list asks RewardedAdManager
     * instead.
     */
    public boolean hasRewardedVideo(String placement) {
        boolean ready = false;
        if (ads != null && ads.size() > 0) {
            for (int index = 0; index < ads.size(); index++) {
                ready = ads.get(index).isLoaded();
                if (ready) {
                    return ready;
                }
            }
        } else {
            ready = RewardedAdManager.getInstance().isRewardedVideoReady();
        }
        return ready;
    }

    public void showAds(Activity activity, String placement) {
        if (ads == null || ads.size() <= 0) {
            // With no units, the fallback receives neither the activity nor the placement.
            RewardedAdManager.getInstance().showRewardedVideo();
            return;
        }

        boolean navigated = false;
        int totalAds = ads.size();
        boolean roundEnded = false;
        // Example with units A, B, C. If A is unavailable and limited, it is skipped quietly. If B
        // is unavailable and not limited, it marks the round ended. If C is then available, C is
        // shown and, because the round ended, every loop count is reset.
        for (int index = 0; index < totalAds; index++) {
            RewardedAd currentAd = ads.get(index);
            if (!currentAd.isAvailable()) {
                // A limited unit that is not last is skipped without ending the round. An
                // unlimited unavailable unit, or an unavailable last unit, ends it.
                if (currentAd.isLimited() && index != totalAds - 1) {
                    continue;
                }
                roundEnded = true;
                continue;
            }

            // Showing the last unit while it is near its limit also ends the round.
            if (currentAd.isNearLimit() && index == totalAds - 1) {
                roundEnded = true;
            }
            currentAd.show(activity, placement);
            navigated = true;
            break;
        }

        if (!navigated) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }

        // When the round is over, every ad starts a new loop.
        shouldContinue = false;
        // shouldContinue is cleared on every call, so resetLoops acts only after the latest
        // showAds ended a round.
        if (roundEnded) {
            shouldContinue = true;
            for (int index = 0; index < ads.size(); index++) {
                ads.get(index).resetLoopCount();
                // Each unit is also told to reset when it is next shown.
                ads.get(index).setResetOnShow(true);
            }
        }
    }

    /**
     * Called by ForwardingAdListener2 after each close event.
     */
    final void resetLoops() {
        if (shouldContinue && ads != null && ads.size() > 0) {
            for (int index = 0; index < ads.size(); index++) {
                ads.get(index).resetLoopCount();
            }
        }
    }

    private boolean isEnabled() {
        return AppRuntime.Fi();
    }

    /**
     * Written only by showAds and read only by resetLoops.
     */
    private boolean shouldContinue = false;
}
