/*
 * Relays interstitial paid-revenue events to InterstitialAd2.revenueListener when it is set, then
 * always passes the ad to AdRevenueTracker.logAdRevenue.
 */
package ads3;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import codec.StringDecoder;

class InterstitialRevenueListener implements MaxAdRevenueListener {
   final InterstitialAd2 wrapper;

   InterstitialRevenueListener(InterstitialAd2 w) {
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
