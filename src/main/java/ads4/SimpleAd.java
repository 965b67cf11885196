/*
 * Subclasses FrequencyLimiter unchanged, forwarding context and ad name to its constructor.
 */
package ads4;

import ads.FrequencyLimiter;
import android.content.Context;

public class SimpleAd extends FrequencyLimiter {
    public SimpleAd(Context context, String adName) {
        super(context, adName);
    }
}
