/*
 * Returns a new VolumeReader on each call; readers keep no state.
 */
package volume;

public class VolumeReaderFactory {
    public VolumeReader create() {
        return new VolumeReader();
    }
}
