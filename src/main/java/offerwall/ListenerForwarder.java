/*
 * Relays success and error callbacks to whatever listener the OfferWallManager holds when the
 * callback arrives, and drops them while none is set.
 */
package offerwall;

class ListenerForwarder implements OfferWallListener {
    final OfferWallManager manager;

    ListenerForwarder(OfferWallManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(String value) {
        if (manager.listener != null) {
            manager.listener.onSuccess(value);
        }
    }

    @Override
    public void onError(String reason) {
        if (manager.listener != null) {
            manager.listener.onError(reason);
        }
    }
}
