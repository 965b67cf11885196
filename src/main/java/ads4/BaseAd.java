/*
 * Declares an ad type that adds nothing beyond FrequencyLimiter's constructor.
 */
package ads4;

import ads.FrequencyLimiter;
import android.content.Context;

public class BaseAd extends FrequencyLimiter {
    public BaseAd(Context context, String adName) {
        super(context, adName);
    }
}
