/*
 * Registers for every URI under the system settings, descendants included. On each notification it
 * re-reads the media volume through VolumeReader and forwards it only when it differs from the
 * last value seen. That value is read once in the constructor, so only a real change after start()
 * reaches the listener, and stop() unregisters this observer.
 */
package volume;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

// watches the system settings, where the volumes are kept, and hands on each change of the media volume
public class VolumeObserver extends ContentObserver {
    private final Context context;
    private final VolumeReader reader;
    private final VolumeChangeListener listener;
    private float volume;

    public VolumeObserver(Handler handler, Context context, VolumeReader reader, VolumeChangeListener listener) {
        super(handler);
        this.context = context;
        this.reader = reader;
        this.listener = listener;
        this.volume = reader.read(context);
    }

    public void start() {
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void stop() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        float current = reader.read(context);
        // Any system setting change lands here, so this comparison drops notifications that leave
        // the volume unchanged.
        if (current != volume) {
            volume = current;
            listener.onVolumeChanged(current);
        }
    }
}
