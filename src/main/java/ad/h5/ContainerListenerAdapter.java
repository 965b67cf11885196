/*
 * Adapts AdContainer events for a PromoOverlay: click and reward are forwarded to the owner, and a
 * close clears the listener on owner.adUnit.
 */
package ad.h5;

class ContainerListenerAdapter implements AdContainer.Listener {

    final PromoOverlay owner;

    ContainerListenerAdapter(PromoOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onClicked() {
        owner.onAdClicked();
    }

    @Override
    public void onReward() {
        owner.onAdRewarded();
    }

    @Override
    public void onClosed() {
        owner.adUnit.setListener(null);
    }
}
