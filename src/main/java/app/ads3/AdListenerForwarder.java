package app.ads3;

class AdListenerForwarder
implements com.appsflyer.ad.c_2 {
    final AdManager2 host;

    AdListenerForwarder(AdManager2 adManager2) {
        this.host = adManager2;
    }

    @Override
    public void S(String string) {
        if (this.host.rewardListener != null) {
            this.host.rewardListener.S(string);
        }
    }

    @Override
    public void onAdClicked(String string) {
        if (this.host.rewardListener != null) {
            this.host.rewardListener.onAdClicked(string);
        }
    }

    @Override
    public void onAdClosed(String string) {
        if (this.host.rewardListener != null) {
            this.host.rewardListener.onAdClosed(string);
        }
    }

    @Override
    public void onAdLoaded(String string) {
        if (this.host.rewardListener != null) {
            this.host.rewardListener.onAdLoaded(string);
        }
    }

    @Override
    public void onAdRewarded(String string) {
        if (this.host.rewardListener != null) {
            this.host.rewardListener.onAdRewarded(string);
        }
    }

    @Override
    public void onAdShow(String string) {
        if (this.host.rewardListener != null) {
            this.host.rewardListener.onAdShow(string);
        }
    }
}
