/*
 * Relays banner paid-revenue events to BannerAd.revenueListener when it is set, then always passes
 * the ad to AdRevenueTracker.logAdRevenue, whether or not a listener exists.
 */
package ads3;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import codec.StringDecoder;

class BannerRevenueListener implements MaxAdRevenueListener {
    final BannerAd wrapper;
    BannerRevenueListener(BannerAd w) {
        wrapper = w;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        if (wrapper.revenueListener != null) {
            wrapper.revenueListener.onAdRevenuePaid(ad);
        }
        AdRevenueTracker.logAdRevenue(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
    }
}
