/*
 * Records ad events. logAdRevenue normalizes the mediation network name and sends the event to
 * EventTracker.logAd. It then builds a combined name for two attribution calls, and for one event
 * type it also builds a JSON summary that is handed to MaxMediation. logAd is an untyped entry
 * point that only casts and delegates, and mapNetworkName is public and touches no state beyond
 * logging unknown names.
 */
package ads3;

import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.appsflyer.ad.AppContextHelper;
import com.appsflyer.Attribution;
import com.appsflyer.MaxMediation;

import org.json.JSONObject;

import app.report.EventTracker;
import codec.StringDecoder;

public class AdRevenueTracker {
  private static String TAG = StringDecoder.decode(new byte[]{
          
  }, "");

  /**
   * The ad and its network name must be non-null, because mapNetworkName calls equals on the name
   * outside any try block. The steps run in order: EventTracker, then trackEvent, then the JSON
   * branch. An exception from EventTracker.logAd skips both later steps, while trackEvent and the
   * JSON branch catch their own failures.
   */
  public static void logAdRevenue(String eventType, String flowId, MaxAd ad) {
    String network = mapNetworkName(ad.getNetworkName());

    // The ad unit id is passed twice, in two argument positions, along with the revenue, the
    // mapped network name and the network placement.
    EventTracker.logAd(StringDecoder.decode(new byte[]{}, ""), flowId, ad.getAdUnitId(), StringDecoder.decode(new byte[]{}, ""), eventType, 
            ad.getRevenue(), StringDecoder.decode(new byte[]{}, ""), ad.getAdUnitId(), network,
            ad.getNetworkPlacement());

    trackEvent(flowId, eventType, network);

    // Any exception while building or sending the JSON, such as one from getFormat or put, is
    // caught and dropped so the caller's callback still returns normally.
    try {
      // TextUtils.equals is null-safe, so a null eventType simply skips the JSON payload instead
      // of throwing.
      if (TextUtils.equals(eventType, StringDecoder.decode(new byte[]{}, ""))) {
        JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(new byte[]{}, ""), flowId);
        json.put(StringDecoder.decode(new byte[]{}, ""), ad.getRevenue());
        json.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // Unlike the EventTracker call, this uses the raw network name from the ad, not the mapped
        // one.
        json.put(StringDecoder.decode(new byte[]{}, ""), ad.getNetworkName());
        json.put(StringDecoder.decode(new byte[]{}, ""), ad.getFormat().getDisplayName());
        json.put(StringDecoder.decode(new byte[]{}, ""), ad.getAdUnitId());
        // Revenue is written a second time under a different key, so the payload carries the same
        // value twice.
        json.put(StringDecoder.decode(new byte[]{}, ""), ad.getRevenue());
        json.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        MaxMediation.Be(json.toString());
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * A non-MaxAd argument throws ClassCastException before anything is tracked. A null passes the
   * cast but then fails in mapNetworkName.
   */
  public static void logAd(String eventType, String flowId, Object ad) {
    logAdRevenue(eventType, flowId, (MaxAd) ad);
  }

  private static void trackEvent(String flowId, String eventType, String network) {
    doNothing(eventType, flowId);
    // The event name is flowId, then a decoded middle string, then eventType, in that order. A
    // null flowId or eventType becomes the text "null" through string concatenation.
    String eventName = flowId + StringDecoder.decode(new byte[]{}, "") + eventType;

    // Each downstream call has its own try, so a failure in the first still lets the second run;
    // errors are only printed.
    try {
      Attribution.Zd(eventName);
    } catch (Exception e) {
      e.printStackTrace();
    }

    try {
      // The mapped network name is passed alongside the event name, with the context supplied by
      // AppContextHelper.
      com.appsflyer.AnalyticsAgent.c(AppContextHelper.getContext(), eventName, network);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static void doNothing(String eventType, String flowId) {
  }

  // Maps a mediation network name to its reporting name; unknown names are logged and returned unchanged.
  public static String mapNetworkName(String network) {
    // Checks run top to bottom and the first match returns. Several groups of raw names collapse
    // into one reporting name each, so a new alias can be added to an existing group with another
    // equals clause.
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))
        || network.equals(StringDecoder.decode(new byte[]{}, ""))
        || network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))
        || network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
      return StringDecoder.decode(new byte[]{}, "");
    }
    // The fallback logs the unmapped name at error level and returns the input unchanged, so any
    // non-null input gets back a usable string.
    Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + network);
    return network;
  }
}
