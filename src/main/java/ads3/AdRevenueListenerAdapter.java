/*
 * Receives paid-revenue callbacks for one RewardedAdHolder, forwarding each ad to the holder's
 * revenue listener when set and then recording it through AdRevenueTracker.
 */
package ads3;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import codec.StringDecoder;

class AdRevenueListenerAdapter implements MaxAdRevenueListener {
  final RewardedAdHolder owner;

  AdRevenueListenerAdapter(RewardedAdHolder owner) {
    this.owner = owner;
  }

  @Override
  public void onAdRevenuePaid(MaxAd ad) {
    // The field is read at callback time, so a listener set on the holder after construction still
    // receives events.
    if (owner.revenueListener != null) {
      owner.revenueListener.onAdRevenuePaid(ad);
    }
    // Tracking runs even when no listener is set.
    AdRevenueTracker.logAdRevenue(StringDecoder.decode(new byte[]{
            
    }, ""), StringDecoder.decode(new byte[]{
            
    }, ""), ad);
  }
}
