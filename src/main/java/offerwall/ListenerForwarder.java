package offerwall;

class ListenerForwarder implements OfferWallListener {
    final OfferWallManager outer;

    ListenerForwarder(OfferWallManager outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(String value) {
        if (outer.listener != null) {
            outer.listener.onSuccess(value);
        }
    }

    @Override
    public void onError(String reason) {
        if (outer.listener != null) {
            outer.listener.onError(reason);
        }
    }
}
