/*
 * Relays every ad callback to the host manager's bannerListener, passing the ad id string through
 * unchanged, and drops the event when no listener is set.
 */
package app.ads3;

class AdListenerForwarder
implements com.appsflyer.ad.AdEventListener {
    /**
     * The listener is read from the host on every callback rather than copied here, so a listener
     * set or cleared on the host after construction takes effect on the next event.
     */
    final AdManager2 host;

    AdListenerForwarder(AdManager2 adManager2) {
        this.host = adManager2;
    }

    @Override
    public void onAdLoadFailed(String string) {
        if (this.host.bannerListener != null) {
            this.host.bannerListener.onAdLoadFailed(string);
        }
    }

    @Override
    public void onAdClicked(String string) {
        if (this.host.bannerListener != null) {
            this.host.bannerListener.onAdClicked(string);
        }
    }

    @Override
    public void onAdClosed(String string) {
        if (this.host.bannerListener != null) {
            this.host.bannerListener.onAdClosed(string);
        }
    }

    @Override
    public void onAdLoaded(String string) {
        if (this.host.bannerListener != null) {
            this.host.bannerListener.onAdLoaded(string);
        }
    }

    @Override
    public void onAdRewarded(String string) {
        if (this.host.bannerListener != null) {
            this.host.bannerListener.onAdRewarded(string);
        }
    }

    @Override
    public void onAdShow(String string) {
        if (this.host.bannerListener != null) {
            this.host.bannerListener.onAdShow(string);
        }
    }
}
