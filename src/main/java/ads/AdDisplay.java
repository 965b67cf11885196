/*
 * Interface for showing an ad in an activity at a given size and position.
 */
package ads;

import android.app.Activity;

public interface AdDisplay {
    void showAd(Activity activity, String id, boolean shown, int width, int height, int left, int top);
}
