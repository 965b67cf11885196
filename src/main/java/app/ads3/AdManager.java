/*
 * Keeps two ordered lists of ad units, one rewarded and one interstitial, built from configuration
 * entries that each carry a network name and optional total and loop limits, and decides which
 * unit to show for a scene. A show call walks its list in order and shows the first unit that
 * reports itself available; otherwise it falls back to the first loaded unit, or to the library's
 * own singleton. Every unit reports its events to a forwarder owned by the manager. The forwarder
 * passes them to the listener set on the manager and, on close, restarts loop counts when the last
 * show call asked for a loop. When a list is empty, queries and shows go straight to the library
 * singletons.
 */
package app.ads3;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppRuntime;
import com.appsflyer.ad.InterstitialAds;
import com.appsflyer.ad.RewardedAds;

import app.ads6.InterstitialNetworkAd;
import app.ads6.InterstitialVideoAd;
import app.ads6.RewardedNetworkAd;
import app.ads6.RewardedVideoAd;
import app.ads4.InterstitialListener;
import app.ads4.RewardedAd;
import app.ads4.RewardedListener;
import app.ads4.InterstitialAd2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import codec.StringDecoder;

/**
 * Each load call replaces a list wholesale rather than merging into it, so a later configuration
 * fully supersedes an earlier one.
 */
public class AdManager
{
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * List order is show priority and matches configuration order. The list is created in the
     * constructor and afterwards only cleared and refilled, so it stays non-null.
     */
    private List<RewardedAd> rewardedAds = null;
    /**
     * Set by the last showRewardedVideo call when it restarted loop counts; while true, every
     * rewarded close restarts them again through resetRewardedLoops.
     */
    private boolean rewardedLoopEnabled = false;
    private static AdManager instance;
    /**
     * Interstitial counterpart of rewardedAds, with the same ordering and lifetime.
     */
    private List<InterstitialAd2> interstitialAds = null;
    /**
     * Interstitial counterpart of rewardedLoopEnabled, recomputed by each showInterstitialAd call.
     */
    private boolean interstitialLoopEnabled = false;
    /**
     * Outside receiver of rewarded events. It may be null, in which case forwarded events are
     * dropped but the loop restart on close still runs.
     */
    private RewardedListener rewardedListener;
    private InterstitialListener interstitialListener;

    /**
     * Shared by every rewarded unit the manager creates, so units never hold the outside listener
     * directly and a later setRewardedListener also reaches units already built.
     */
    private RewardedListener rewardedForwarder;

    private InterstitialListener interstitialForwarder;

    /**
     * The forwarders keep a reference back to this manager and read the listener fields through
     * the getters at event time.
     */
    private AdManager()
    {
        rewardedAds = new ArrayList<RewardedAd>();

        rewardedForwarder = new RewardedEventForwarder(this);

        interstitialAds = new ArrayList<InterstitialAd2>();


        interstitialForwarder = new InterstitialEventForwarder(this);
    }

    /**
     * Lazily creates the one instance on the first call; later calls return that same instance.
     */
    public static AdManager getInstance()
    {
        if (instance == null)
        {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Gates the reset pass at the end of each load method; units are reset only when this returns
     * true.
     */
    private boolean isAdsReady()
    {
        return AppRuntime.Fi();
    }

    /**
     * Called by the rewarded forwarder on every close. It does nothing unless the last show call
     * flagged a loop, so counts restart again once the shown ad is dismissed.
     */
    final void resetRewardedLoops()
    {
        if (rewardedLoopEnabled)
        {
            if ((rewardedAds != null) && (rewardedAds.size() > 0))
            {
                for (int i = 0; i < rewardedAds.size(); i++)
                {
                    rewardedAds.get(i).resetLoopCount();
                }
            }
        }
    }

    final void resetInterstitialLoops()
    {
        if (interstitialLoopEnabled)
        {
            if ((interstitialAds != null) && (interstitialAds.size() > 0))
            {
                for (int i = 0; i < interstitialAds.size(); i++)
                {
                    interstitialAds.get(i).resetLoopCount();
                }
            }
        }
    }

    /**
     * Used when the priority walk showed nothing. Unlike that walk it ignores availability and
     * limits and shows the first unit that has loaded; if none has, the library's rewarded
     * singleton is asked to show for the scene.
     */
    private void showRewardedFallback(Activity activity, String scene)
    {
        boolean availabled = false;

        if ((rewardedAds != null) && (rewardedAds.size() > 0))
        {
            for (int i = 0; i < rewardedAds.size(); i++)
            {
                RewardedAd rewardedAd = rewardedAds.get(i);

                if (rewardedAd.isLoaded())
                {
                    availabled = true;
                    rewardedAd.show(activity, scene);
                    // Stopping at the first loaded unit keeps it to one ad per call.
                    break;
                }
            }
        }

        if (availabled == false)
        {
            RewardedAds.getInstance().showRewardedVideo(activity, scene);
        }
    }

    /**
     * Interstitial counterpart of showRewardedFallback, with the same first-loaded-then-singleton
     * order.
     */
    private void showInterstitialFallback(Activity activity, String scene)
    {
        boolean availabled = false;

        if ((interstitialAds != null) && (interstitialAds.size() > 0))
        {
            for (int i = 0; i < interstitialAds.size(); i++)
            {
                InterstitialAd2 interstitial = interstitialAds.get(i);

                if (interstitial.isLoaded())
                {
                    availabled = true;
                    interstitial.show(activity, scene);
                    break;
                }
            }
        }

        if (availabled == false)
        {
            InterstitialAds.getInstance().showInterstitialAd(activity, scene);
        }
    }

    public InterstitialListener getInterstitialListener()
    {
        return interstitialListener;
    }

    public RewardedListener getRewardedListener()
    {
        return rewardedListener;
    }

    /**
     * Same parsing and fallback rules as loadRewardedAds, but the entries arrive as maps instead
     * of JSON objects.
     */
    public void loadRewardedAdsFromList(List<Map<String,Object>> list)
    {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

        try
        {
            if((list != null) && (list.size() > 0))
            {
                // The old units are dropped only once the input is known to be non-empty; null or
                // empty input takes the single-default-unit branch below instead.
                rewardedAds.clear();

                for (int i = 0; i < list.size(); i++)
                {
                    Map<String, Object> object = list.get(i);
                    String network = StringDecoder.decode(new byte[]{}, "");
                    // The -1 defaults stay for a missing key, for a non-numeric value, or when any
                    // step earlier in this entry throws.
                    int total = -1;
                    int loop = -1;

                    try
                    {
                        // A null map entry or a non-string value throws here. The catch below logs
                        // it, and the entry is still built with the initial network value and both
                        // limits at -1.
                        network = (String)object.get(StringDecoder.decode(new byte[]{}, ""));

                        total = -1;

                        Object totalObject = object.get(StringDecoder.decode(new byte[]{}, ""));
                        if (totalObject != null)
                        {
                            String totalText = totalObject.toString();
                            // a value that is no number leaves the limit at -1
                            try
                            {
                                // Parsing as a double and then truncating accepts boxed numbers
                                // and numeric text alike: 3 and "3.0" give 3, "2.9" gives 2, and a
                                // value beyond int range saturates at Integer.MAX_VALUE or
                                // Integer.MIN_VALUE.
                                total = (int)Double.parseDouble(totalText);
                            }
                            catch (Exception ignored)
                            {
                            }
                        }

                        loop = -1;

                        Object loopObject = object.get(StringDecoder.decode(new byte[]{}, ""));
                        if (loopObject != null)
                        {
                            String loopText = loopObject.toString();
                            try
                            {
                                // A loop value that fails to parse stays at -1, while a total
                                // already parsed is kept.
                                loop = (int)Double.parseDouble(loopText);
                            }
                            catch (Exception ignored)
                            {
                            }
                        }

                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + network + StringDecoder.decode(new byte[]{}, "") + total + StringDecoder.decode(new byte[]{}, "") + loop);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // The second key selects the network-backed type; the first key and every
                    // other name get the video-backed type. Each entry therefore yields exactly
                    // one unit, in entry order.
                    if (TextUtils.equals(network, StringDecoder.decode(new byte[]{}, "")))
                    {
                        RewardedVideoAd rewardedAd = new RewardedVideoAd(AppRuntime.getContext(), network);
                        rewardedAd.setTotalLimit(total);
                        rewardedAd.setLoopLimit(loop);
                        rewardedAd.setListener(rewardedForwarder);
                        rewardedAds.add(rewardedAd);
                    }
                    else if (TextUtils.equals(network, StringDecoder.decode(new byte[]{}, "")))
                    {
                        RewardedNetworkAd rewardedAd = new RewardedNetworkAd(AppRuntime.getContext(), network);
                        rewardedAd.setTotalLimit(total);
                        rewardedAd.setLoopLimit(loop);
                        rewardedAd.setListener(rewardedForwarder);
                        rewardedAds.add(rewardedAd);
                    }
                    else
                    {
                        RewardedVideoAd rewardedAd = new RewardedVideoAd(AppRuntime.getContext(), network);
                        rewardedAd.setTotalLimit(total);
                        rewardedAd.setLoopLimit(loop);
                        rewardedAd.setListener(rewardedForwarder);
                        rewardedAds.add(rewardedAd);
                    }
                }
            }
            else
            {
                // For null or empty input, a single video-backed unit is installed with the
                // default network and no limits set.
                rewardedAds.clear();

                RewardedAd rewardedAd = new RewardedVideoAd(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
                rewardedAd.setListener(rewardedForwarder);
                rewardedAds.add(rewardedAd);
            }

        }
        catch (Exception e)
        {
            // Any exception escaping the loop, such as a failing constructor, discards the partly
            // built list and installs the same single default unit.
            rewardedAds.clear();

            RewardedAd rewardedAd = new RewardedVideoAd(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
            rewardedAd.setListener(rewardedForwarder);
            rewardedAds.add(rewardedAd);
        }

        // The reset runs on the final list, whichever branch built it.
        if(isAdsReady())
        {
            if((rewardedAds != null) && (rewardedAds.size() > 0))
            {
                for (int i = 0; i < rewardedAds.size(); i++)
                {
                    rewardedAds.get(i).reset();
                }
            }
        }
    }

    /**
     * Mirrors loadRewardedAds for interstitial units, with the same defaults, per-entry recovery
     * and single-unit fallback.
     */
    public void loadInterstitialAds(JSONArray array)
    {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try
        {
            if((array != null) && (array.length() > 0))
            {
                interstitialAds.clear();

                for (int i = 0; i < array.length(); i++)
                {
                    // For a non-object element optJSONObject gives null; the opt call below then
                    // throws, the catch keeps the defaults, and the element still becomes a unit.
                    JSONObject object = array.optJSONObject(i);
                    String network = StringDecoder.decode(new byte[]{}, "");
                    int total = -1;
                    int loop = -1;

                    try
                    {
                        network = (String)object.opt(StringDecoder.decode(new byte[]{}, ""));

                        total = -1;

                        Object totalObject = object.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (totalObject != null)
                        {
                            String totalText = totalObject.toString();
                            // a value that is no number leaves the limit at -1
                            try
                            {
                                total = (int)Double.parseDouble(totalText);
                            }
                            catch (Exception ignored)
                            {
                            }
                        }

                        loop = -1;

                        Object loopObject = object.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (loopObject != null)
                        {
                            String loopText = loopObject.toString();
                            try
                            {
                                loop = (int)Double.parseDouble(loopText);
                            }
                            catch (Exception ignored)
                            {
                            }
                        }

                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + network + StringDecoder.decode(new byte[]{}, "") + total + StringDecoder.decode(new byte[]{}, "") + loop);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    if (TextUtils.equals(network, StringDecoder.decode(new byte[]{}, "")))
                    {
                        InterstitialVideoAd interstitial = new InterstitialVideoAd(AppRuntime.getContext(), network);
                        interstitial.setTotalLimit(total);
                        interstitial.setLoopLimit(loop);
                        interstitial.setListener(interstitialForwarder);
                        interstitialAds.add(interstitial);
                    }
                    else if (TextUtils.equals(network, StringDecoder.decode(new byte[]{}, "")))
                    {
                        InterstitialNetworkAd interstitial = new InterstitialNetworkAd(AppRuntime.getContext(), network);
                        interstitial.setTotalLimit(total);
                        interstitial.setLoopLimit(loop);
                        interstitial.setListener(interstitialForwarder);
                        interstitialAds.add(interstitial);
                    }
                    else
                    {
                        InterstitialVideoAd interstitial = new InterstitialVideoAd(AppRuntime.getContext(), network);
                        interstitial.setTotalLimit(total);
                        interstitial.setLoopLimit(loop);
                        interstitial.setListener(interstitialForwarder);
                        interstitialAds.add(interstitial);
                    }
                }
            }
            else
            {
                interstitialAds.clear();

                InterstitialAd2 interstitial = new InterstitialVideoAd(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
                interstitial.setListener(interstitialForwarder);
                interstitialAds.add(interstitial);
            }
        }
        catch (Exception e)
        {
            interstitialAds.clear();

            InterstitialAd2 interstitial = new InterstitialVideoAd(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
            interstitial.setListener(interstitialForwarder);
            interstitialAds.add(interstitial);
        }

        if(isAdsReady())
        {
            if((interstitialAds != null) && (interstitialAds.size() > 0))
            {
                for (int i = 0; i < interstitialAds.size(); i++)
                {
                    interstitialAds.get(i).reset();
                }
            }
        }
    }

    /**
     * JSON form of loadRewardedAdsFromList, with the same defaults, per-entry recovery, type
     * choice and single-unit fallback.
     */
    public void loadRewardedAds(JSONArray array)
    {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

        try
        {
            if((array != null) && (array.length() > 0))
            {
                rewardedAds.clear();

                for (int i = 0; i < array.length(); i++)
                {
                    // A non-object element yields null here and is handled as in
                    // loadInterstitialAds: it becomes a unit with the initial network value and no
                    // limits.
                    JSONObject object = array.optJSONObject(i);
                    String network = StringDecoder.decode(new byte[]{}, "");
                    int total = -1;
                    int loop = -1;

                    try
                    {
                        network = (String)object.opt(StringDecoder.decode(new byte[]{}, ""));

                        total = -1;

                        Object totalObject = object.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (totalObject != null)
                        {
                            String totalText = totalObject.toString();
                            // a value that is no number leaves the limit at -1
                            try
                            {
                                total = (int)Double.parseDouble(totalText);
                            }
                            catch (Exception ignored)
                            {
                            }
                        }

                        loop = -1;

                        Object loopObject = object.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (loopObject != null)
                        {
                            String loopText = loopObject.toString();
                            try
                            {
                                loop = (int)Double.parseDouble(loopText);
                            }
                            catch (Exception ignored)
                            {
                            }
                        }

                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + network + StringDecoder.decode(new byte[]{}, "") + total + StringDecoder.decode(new byte[]{}, "") + loop);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    if (TextUtils.equals(network, StringDecoder.decode(new byte[]{}, "")))
                    {
                        RewardedVideoAd rewardedAd = new RewardedVideoAd(AppRuntime.getContext(), network);
                        rewardedAd.setTotalLimit(total);
                        rewardedAd.setLoopLimit(loop);
                        rewardedAd.setListener(rewardedForwarder);
                        rewardedAds.add(rewardedAd);
                    }
                    else if (TextUtils.equals(network, StringDecoder.decode(new byte[]{}, "")))
                    {
                        RewardedNetworkAd rewardedAd = new RewardedNetworkAd(AppRuntime.getContext(), network);
                        rewardedAd.setTotalLimit(total);
                        rewardedAd.setLoopLimit(loop);
                        rewardedAd.setListener(rewardedForwarder);
                        rewardedAds.add(rewardedAd);
                    }
                    else
                    {
                        RewardedVideoAd rewardedAd = new RewardedVideoAd(AppRuntime.getContext(), network);
                        rewardedAd.setTotalLimit(total);
                        rewardedAd.setLoopLimit(loop);
                        rewardedAd.setListener(rewardedForwarder);
                        rewardedAds.add(rewardedAd);
                    }
                }
            }
            else
            {
                rewardedAds.clear();

                RewardedAd rewardedAd = new RewardedVideoAd(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
                rewardedAd.setListener(rewardedForwarder);
                rewardedAds.add(rewardedAd);
            }

        }
        catch (Exception e)
        {
            rewardedAds.clear();

            RewardedAd rewardedAd = new RewardedVideoAd(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
            rewardedAd.setListener(rewardedForwarder);
            rewardedAds.add(rewardedAd);
        }

        if(isAdsReady())
        {
            if((rewardedAds != null) && (rewardedAds.size() > 0))
            {
                for (int i = 0; i < rewardedAds.size(); i++)
                {
                    rewardedAds.get(i).reset();
                }
            }
        }
    }

    /**
     * True when at least one unit in the list has loaded: once a loaded unit sets the flag, the OR
     * keeps it set for the rest of the walk. Loaded states false, true, false give false, true,
     * true, so the result is true. Availability and limits are not consulted, and the scene only
     * matters when the list is empty.
     */
    public boolean hasInterstitialAd(String scene)
    {
        boolean availabled = false;

        if ((interstitialAds != null) && (interstitialAds.size() > 0))
        {
            for (int i = 0; i < interstitialAds.size(); i++)
            {
                InterstitialAd2 interstitial = interstitialAds.get(i);

                if (interstitial.isLoaded() || availabled)
                {
                    availabled = true;
                }
                else
                {
                    availabled = false;
                }
            }
        }
        else
        {
            availabled = InterstitialAds.getInstance().hasInterstitialAd(scene);
        }

        return availabled;
    }

    /**
     * Rewarded counterpart of hasInterstitialAd: true if any unit in the list has loaded,
     * otherwise the singleton answers, but only when the list is empty.
     */
    public boolean hasRewardedVideo(String scene)
    {
        boolean availabled = false;

        if ((rewardedAds != null) && (rewardedAds.size() > 0))
        {
            for (int i = 0; i < rewardedAds.size(); i++)
            {
                RewardedAd rewardedAd = rewardedAds.get(i);

                if (rewardedAd.isLoaded() || availabled)
                {
                    availabled = true;
                }
                else
                {
                    availabled = false;
                }
            }
        }
        else
        {
            availabled = RewardedAds.getInstance().hasRewardedVideo(scene);
        }

        return availabled;
    }

    /**
     * Shows one interstitial for the scene and decides whether every unit's loop count restarts
     * afterwards.
     */
    public void showInterstitialAd(Activity activity, String scene)
    {
        if ((interstitialAds != null) && (interstitialAds.size() > 0))
        {
            boolean availabled = false;
            boolean needLoop = false;
            int size = interstitialAds.size();

            // A single unit has no rotation: it is shown only if it has loaded, and loop counts
            // always restart.
            if(size == 1)
            {
                InterstitialAd2 interstitial = interstitialAds.get(0);
                if (interstitial.isLoaded())
                {
                    availabled = true;
                    interstitial.show(activity, scene);
                }

                needLoop = true;
            }
            else
            {
                // loop counters restart once an unlimited ad was skipped or the last ad was reached
                for (int i = 0; i < size; i++)
                {
                    InterstitialAd2 interstitial = interstitialAds.get(i);

                    // The first available unit in list order is shown and the walk stops there.
                    if (interstitial.isAvailable())
                    {
                        // When the shown unit is the last one and reports itself near its limit,
                        // counts restart.
                        if (interstitial.isNearLimit())
                        {
                            if(i == size-1)
                            {
                                needLoop = true;
                            }
                        }

                        interstitial.show(activity, scene);
                        availabled = true;
                        break;
                    }
                    // Example with three units: unit 0, limited and unavailable, leaves the flag
                    // alone; unit 1, unlimited and unavailable, sets it; unit 2, available, is
                    // shown; so all counts restart after the show.
                    if (interstitial.isLimited())
                    {
                        if(i == size-1)
                        {
                            needLoop = true;
                        }
                    }
                    else
                    {
                        needLoop = true;
                    }

                }
            }

            // When nothing was available, the fallback tries the first loaded unit and then the
            // singleton; the loop decision below applies either way.
            if (availabled == false)
            {
                showInterstitialFallback(activity, scene);
            }

            // The flag is recomputed on every call, so a call that needs no loop also stops the
            // restarts that later closes would do.
            interstitialLoopEnabled = false;
            if (needLoop == true)
            {
                interstitialLoopEnabled = true;

                for (int i = 0; i < interstitialAds.size(); i++)
                {
                    interstitialAds.get(i).resetLoopCount();
                }
            }
        }
        else
        {
            // With no configured units the library singleton shows directly, and the loop flag
            // keeps its previous value.
            InterstitialAds.getInstance().showInterstitialAd(activity, scene);
        }
    }

    /**
     * Replaces both lists with one default unit each, wired to the forwarders. Unlike the load
     * methods, it runs no reset pass.
     */
    public void init()
    {
        rewardedAds.clear();

        RewardedAd rewardedAd = new RewardedVideoAd(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
        rewardedAd.setListener(rewardedForwarder);
        rewardedAds.add(rewardedAd);


        interstitialAds.clear();

        InterstitialAd2 interstitial = new InterstitialVideoAd(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""));
        interstitial.setListener(interstitialForwarder);
        interstitialAds.add(interstitial);

    }

    /**
     * Rewarded counterpart of showInterstitialAd, with the same selection order, fallback and loop
     * decision.
     */
    public void showRewardedVideo(Activity activity, String scene)
    {
        if ((rewardedAds != null) && (rewardedAds.size() > 0))
        {
            boolean availabled = false;
            boolean needLoop = false;
            int size = rewardedAds.size();
            if(size == 1)
            {
                RewardedAd rewardedAd = rewardedAds.get(0);
                if (rewardedAd.isLoaded())
                {
                    availabled = true;
                    rewardedAd.show(activity, scene);
                }

                needLoop = true;
            }
            else
            {
                // loop counters restart once an unlimited ad was skipped or the last ad was reached
                for (int i = 0; i < size; i++)
                {
                    RewardedAd rewardedAd = rewardedAds.get(i);

                    if (rewardedAd.isAvailable())
                    {
                        if (rewardedAd.isNearLimit())
                        {
                            if(i == size-1)
                            {
                                needLoop = true;
                            }
                        }

                        availabled = true;
                        rewardedAd.show(activity, scene);
                        break;
                    }
                    if (rewardedAd.isLimited())
                    {
                        if(i == size-1)
                        {
                            needLoop = true;
                        }
                    }
                    else
                    {
                        needLoop = true;
                    }

                }
            }

            if (availabled == false)
            {
                showRewardedFallback(activity, scene);
            }

            // Recomputed on every call, as for interstitials, so it also governs the restarts done
            // by later rewarded closes.
            rewardedLoopEnabled = false;
            if (needLoop == true)
            {
                rewardedLoopEnabled = true;

                // Every unit's count restarts, not only the shown one.
                for (int i = 0; i < rewardedAds.size(); i++)
                {
                    rewardedAds.get(i).resetLoopCount();
                }
            }
        }
        else
        {
            RewardedAds.getInstance().showRewardedVideo(activity, scene);
        }

    }

    /**
     * Takes effect for units already built, because the forwarder looks the listener up for each
     * event.
     */
    public void setRewardedListener(RewardedListener listener)
    {
        this.rewardedListener = listener;
    }

    public void setInterstitialListener(InterstitialListener listener)
    {
        this.interstitialListener = listener;
    }
}
