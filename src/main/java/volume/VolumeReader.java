package volume;

import android.content.Context;
import android.media.AudioManager;

// the media volume as a share of its maximum, 0 to 1
public class VolumeReader {
    public float read(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max <= 0 ? 0F : (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / max;
    }
}
