/*
 * Callback for VolumeObserver, which passes the media volume read as a fraction.
 */
package volume;

public interface VolumeChangeListener {
    void onVolumeChanged(float volume);
}
