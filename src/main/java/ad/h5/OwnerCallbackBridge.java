/*
 * Connects an H5AdView to its AdContainer: click and reward are passed on, and a close triggers
 * remove, which detaches the view, stops its timer and fires the container's onClosed.
 */
package ad.h5;

class OwnerCallbackBridge implements H5AdView.H5Listener {

    final AdContainer owner;

    OwnerCallbackBridge(AdContainer container) {
        this.owner = container;
    }

    @Override
    public void onClicked() {
        owner.notifyClicked();
    }

    @Override
    public void onReward() {
        owner.onReward();
    }

    @Override
    public void onClosed() {
        owner.remove();
    }
}
