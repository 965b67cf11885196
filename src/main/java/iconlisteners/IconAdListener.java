/*
 * Receives tracking data for icon ads as a single string.
 */
package iconlisteners;

public interface IconAdListener {
    void onTrack(String data);
}
