/*
 * Forwards each MAX banner callback to the owning BannerAd's listener when one is set. Clicks and
 * displays are also passed to AdRevenueTracker.logAdRevenue. Each successful load adjusts
 * auto-refresh so that it only runs while the banner view has a parent.
 */
package ads3;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import codec.StringDecoder;

/**
 * Reads the BannerAd's package-private fields at callback time, so a listener set after
 * construction still receives events.
 */
class BannerAdListener implements MaxAdViewAdListener {
    final BannerAd wrapper;

    BannerAdListener(BannerAd w) {
        wrapper = w;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (wrapper.listener != null) {
            wrapper.listener.onAdClicked(ad);
        }
        // The tracker call runs after the caller's listener and also runs when no listener is set.
        AdRevenueTracker.logAdRevenue(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        if (wrapper.listener != null) {
            wrapper.listener.onAdCollapsed(ad);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (wrapper.listener != null) {
            wrapper.listener.onAdDisplayFailed(ad, error);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (wrapper.listener != null) {
            wrapper.listener.onAdDisplayed(ad);
        }
        AdRevenueTracker.logAdRevenue(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        if (wrapper.listener != null) {
            wrapper.listener.onAdExpanded(ad);
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (wrapper.listener != null) {
            wrapper.listener.onAdHidden(ad);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if (wrapper.listener != null) {
            wrapper.listener.onAdLoadFailed(adUnitId, error);
        }
    }

    /**
     * The refresh state is settled before the listener is notified, so the listener already sees
     * the updated autoRefreshing. Example: a banner that loads while detached stops refreshing.
     * Once it is re-added and loadAd is called again, isVisible is true and autoRefreshing is
     * false, so refresh restarts.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {
        // Only keep refreshing while the banner is attached to a parent
        if (!wrapper.isVisible()) {
            wrapper.stopAutoRefresh();
        } else if (!wrapper.autoRefreshing) {
            wrapper.startAutoRefresh();
        }

        if (wrapper.listener != null) {
            wrapper.listener.onAdLoaded(ad);
        }
    }
}
