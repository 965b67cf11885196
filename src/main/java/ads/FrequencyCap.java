/*
 * Counts how often an ad slot is used and decides whether it may show again. It keeps a total
 * count, which is stored in preferences, and a loop count that lives only in memory. The
 * constructor reads the total from integer preferences under the storage prefix joined to the key,
 * and increment and reset write it back. Subclasses report availability and the current activity,
 * and canShow needs isAvailable to be true and isLimited to be false. show and hide only record
 * the current time under a key built from the id, so setId should run before them.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.report.EventTracker;
import app.util.AppUtils;
import codec.StringDecoder;

public abstract class FrequencyCap {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    private static String storagePrefix = StringDecoder.decode(new byte[]{}, "");
    public static String idStoragePrefix = StringDecoder.decode(new byte[]{}, "");
    private Context context;
    private String key = "";
    private String id = "";
    /**
     * When this is set, the next increment zeroes the loop count after counting that use, so the
     * current loop ends on it.
     */
    private boolean resetPending = false;
    /**
     * A limit of zero or less, such as the default -1, turns that check off in both isLimited and
     * isNearLimit.
     */
    private int maxCount = -1;
    private int loopLimit = -1;
    private int count = 0;
    private int loopCount = 0;
    /**
     * Set by increment and used only in the log line of isLimited.
     */
    private long lastTime = 0;

    public abstract Activity getCurrentActivity();

    public abstract boolean isAvailable();

    public abstract boolean isLoaded();

    public FrequencyCap(Context ctx, String key) {
        context = ctx;
        this.key = key;
        // The total comes back from storage, but the loop count starts at 0 in each new instance.
        this.count = AppUtils.getIntPref(ctx, storageKey(), 0);
    }

    private void save() {
        AppUtils.putIntPref(context, storageKey(), count);
    }

    private String storageKey() {
        return storagePrefix + key;
    }

    public void setLoopLimit(int i) {
        loopLimit = i;
    }

    public void setResetPending(boolean resetPending) {
        this.resetPending = resetPending;
    }

    /**
     * Returns true one use before a limit is reached. For example, with maxCount 5 and count 4
     * this is true while isLimited is still false.
     */
    public boolean isNearLimit() {
        boolean nearLimit = false;
        boolean nearLoopLimit = loopLimit > 0 && loopCount >= loopLimit - 1;
        boolean nearMaxCount = maxCount > 0 && count >= maxCount - 1;
        if (nearLoopLimit || nearMaxCount) {
            nearLimit = true;
        }
        Log.v(TAG, key + StringDecoder.decode(new byte[]{}, "") + nearLimit);
        return nearLimit;
    }

    /**
     * Stores the current time through the runtime's application context, not the context given to
     * the constructor. No counter changes here.
     */
    public void show(Activity activity, int width, int height, int left, int top) {
        AppUtils.putLongPref(com.appsflyer.AppRuntime.getContext(), getIdStorageKey(), System.currentTimeMillis());
    }

    public String getId() {
        return id;
    }

    /**
     * Limited once either enabled limit is met. The time since lastTime is only logged here, never
     * checked.
     */
    public boolean isLimited() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean limited = true;
        boolean maxReached = maxCount > 0 && count >= maxCount;
        boolean loopLimitReached = loopLimit > 0 && loopCount >= loopLimit;
        if (!maxReached && !loopLimitReached) {
            limited = false;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + key + StringDecoder.decode(new byte[]{}, "") + limited + StringDecoder.decode(new byte[]{}, "") + (currentTimeMillis - lastTime) + StringDecoder.decode(new byte[]{}, "") + count + StringDecoder.decode(new byte[]{}, "") + maxCount + StringDecoder.decode(new byte[]{}, "") + loopCount + StringDecoder.decode(new byte[]{}, "") + loopLimit);
        return limited;
    }

    public void hide() {
        AppUtils.putLongPref(com.appsflyer.AppRuntime.getContext(), getIdStorageKey(), System.currentTimeMillis());
    }

    public void logAd(String eventType, String action, String slotId, String adType, String networkId, double value, String adUnit, String impressionId,
            String extra, String placement) {
        EventTracker.logAd(eventType, action, slotId, adType, networkId, value, adUnit, impressionId, extra, placement);
    }

    public int getCount() {
        return count;
    }

    public String getIdStorageKey() {
        return idStoragePrefix + id;
    }

    public void resetLoopCount() {
        loopCount = 0;
    }

    /**
     * Clears both counters, but only the total is written to preferences.
     */
    public void reset() {
        this.loopCount = 0;
        this.count = 0;
        save();
    }

    public void setId(String str) {
        id = str;
    }

    /**
     * resetPending is checked after the increments. With loopCount 2 and a pending reset,
     * loopCount ends at 0 rather than 3, while count still rises and is saved.
     */
    public void increment() {
        loopCount++;
        count++;
        lastTime = System.currentTimeMillis();
        if (resetPending) {
            resetLoopCount();
            resetPending = false;
        }
        save();
    }

    public boolean canShow() {
        return isAvailable() && !isLimited();
    }

    public void setMaxCount(int i) {
        maxCount = i;
    }
}
