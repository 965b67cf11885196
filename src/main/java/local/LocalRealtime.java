/*
 * Returns the RealtimeManager singleton under another class name.
 */
package local;

import realtime.RealtimeManager;

public class LocalRealtime {

    public static RealtimeManager getInstance() {
        return RealtimeManager.getInstance();
    }
}
