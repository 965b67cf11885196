/*
 * Decides whether the ad identified by a key may be shown, using an optional minimum gap since the
 * last show and an optional cap on the total number of shows. The show count is stored in AppUtils
 * int preferences under PREFIX plus the key. It is loaded in the constructor and written back on
 * every recordShown and reset. The last-shown time is kept only in memory, so it starts at zero
 * for each new instance. Callers set the limits, ask canShow, and call recordShown after the ad is
 * displayed.
 */
package ad.h5;

import android.content.Context;
import android.util.Log;

import app.util.AppUtils;
import codec.StringDecoder;

public class FrequencyCap {

  private final String TAG = StringDecoder.decode(new byte[]{}, "");
  private static String PREFIX = StringDecoder.decode(new byte[]{}, "");

  private Context context;
  private String key = "";
  /**
   * Any value of zero or less turns the interval check off; -1 is the default.
   */
  private long intervalSeconds = -1;
  private long lastShownMillis = 0;
  /**
   * Any value of zero or less turns the count cap off.
   */
  private int maxCount = -1;
  private int shownCount = 0;

  public FrequencyCap(Context context, String key) {
    this.context = context;
    this.key = key;
    shownCount = AppUtils.getIntPref(context, prefKey(), 0);
  }

  public void reset() {
    shownCount = 0;
    save();
  }

  private void save() {
    AppUtils.putIntPref(context, prefKey(), shownCount);
  }

  private String prefKey() {
    return PREFIX + key;
  }

  public void recordShown() {
    shownCount++;
    lastShownMillis = System.currentTimeMillis();
    save();
  }

  private boolean isLimited() {
    boolean withInterval = false;
    boolean withMaxCount = false;
    long current = System.currentTimeMillis();

    // For example, with a 30 s interval and a last show 10,000 ms ago, 10,000 <= 30,000, so the ad
    // is limited. Because lastShownMillis starts at 0, a new instance passes this check until
    // recordShown runs.
    if (intervalSeconds > 0 && (current - lastShownMillis) <= intervalSeconds * 1000) {
      withInterval = true;
    }
    if (maxCount > 0 && shownCount >= maxCount) {
      withMaxCount = true;
    }
    boolean isLimited = withInterval || withMaxCount;
    Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + key + StringDecoder.decode(new byte[]{}, "") + isLimited + StringDecoder.decode(new byte[]{}, "") + (current - lastShownMillis) + StringDecoder.decode(new byte[]{}, "") + intervalSeconds + StringDecoder.decode(new byte[]{}, "") + shownCount + StringDecoder.decode(new byte[]{}, "") + maxCount);
    return isLimited;
  }

  public boolean canShow() {
    return !isLimited();
  }

  /**
   * The int is widened to long, so the later multiplication by 1000 is done in long arithmetic.
   */
  public void setIntervalSeconds(int intervalSeconds) {
    this.intervalSeconds = intervalSeconds;
  }

  public void setMaxCount(int maxCount) {
    this.maxCount = maxCount;
  }
}
