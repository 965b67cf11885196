/*
 * Passes the consent decision on to the bridge as a string, picked by whether consent was granted.
 */
package app.ads5;

import consent.ConsentCallback;
import codec.StringDecoder;

class ConsentListener implements ConsentCallback {

    final AdManager manager;

    ConsentListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConsent(boolean hasConsent) {
        // The bridge receives a decoded string, not the boolean itself.
        String source = hasConsent ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, "");
        ad.bridge.AdManager.getInstance().onConsentResult(source);
    }
}
