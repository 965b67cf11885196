/*
 * Gates an action by a stored use count and a minimum gap between uses. The constructor reads the
 * count from integer preferences, and increment and reset save it again. lastTime lives only in
 * memory and starts at 0, so a new instance passes the gap check. canShow is true only when
 * neither enabled limit applies, and a limit of zero or less turns that check off.
 */
package ads;

import android.content.Context;
import android.util.Log;

import app.util.AppUtils;
import codec.StringDecoder;

public class FrequencyLimiter {
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    private static String keyPrefix = StringDecoder.decode(new byte[]{}, "");
    private int maxCount = -1;
    private int intervalSeconds = -1;
    private int count = 0;
    private long lastTime = 0;
    private Context context;
    private String key = "";

    public FrequencyLimiter(Context ctx, String key) {
        this.context = ctx;
        this.key = key;
        this.count = AppUtils.getIntPref(ctx, storageKey(), 0);
    }

    private void save() {
        AppUtils.putIntPref(context, storageKey(), count);
    }

    private String storageKey() {
        return keyPrefix + key;
    }

    private boolean isLimited() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean limited = false;
        // The interval is widened to long before it is multiplied into milliseconds. A gap equal
        // to the interval still counts as too soon: with 30 seconds, a gap of exactly 30000 ms
        // blocks.
        boolean tooSoon = intervalSeconds > 0 && currentTimeMillis - lastTime <= ((long) intervalSeconds) * 1000;
        boolean maxReached = maxCount > 0 && count >= maxCount;
        if (tooSoon || maxReached) {
            limited = true;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + key + StringDecoder.decode(new byte[]{}, "") + limited + StringDecoder.decode(new byte[]{}, "") + (currentTimeMillis - lastTime) + StringDecoder.decode(new byte[]{}, "") + intervalSeconds + StringDecoder.decode(new byte[]{}, "") + count + StringDecoder.decode(new byte[]{}, "") + maxCount);
        return limited;
    }

    public void reset() {
        count = 0;
        save();
    }

    /**
     * lastTime is updated on every increment, so each use restarts the interval.
     */
    public void increment() {
        count++;
        lastTime = System.currentTimeMillis();
        save();
    }

    public boolean canShow() {
        return !isLimited();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setIntervalSeconds(int intervalSeconds) {
        this.intervalSeconds = intervalSeconds;
    }
}
