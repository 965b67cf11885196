/*
 * Receives whether the user has given consent, as a boolean.
 */
package consent;

public interface ConsentCallback {
    void onConsent(boolean hasConsent);
}
