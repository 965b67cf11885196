/*
 * Relays each ad unit event to the AdQueue's delegate, looked up again on every event so a later
 * setDelegate takes effect; with no delegate the event is dropped. On close it also asks the queue
 * to reset loops.
 */
package app.ads;

import app.ads4.RewardedAd;
import app.ads4.RewardedListener;

class ForwardingAdListener2 implements RewardedListener {
    final AdQueue queue;

    ForwardingAdListener2(AdQueue controller) {
        this.queue = controller;
    }

    @Override
    public void onAdShown(RewardedAd ad) {
        if (queue.getDelegate() != null) {
            queue.getDelegate().onAdShown(ad);
        }
    }

    @Override
    public void onAdRewarded(RewardedAd ad) {
        if (queue.getDelegate() != null) {
            queue.getDelegate().onAdRewarded(ad);
        }
    }

    @Override
    public void onAdClicked(RewardedAd ad) {
        if (queue.getDelegate() != null) {
            queue.getDelegate().onAdClicked(ad);
        }
    }

    @Override
    public void onAdClosed(RewardedAd ad) {
        if (queue.getDelegate() != null) {
            queue.getDelegate().onAdClosed(ad);
        }
        // Runs even when no delegate is set, after any delegate's onAdClosed returns.
        queue.resetLoops();
    }
}
