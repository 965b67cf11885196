/*
 * Keeps one offset, the server time minus the device time, so each reading is the device clock
 * shifted by the last sync.
 */
package app.sync;

/**
 * The device clock corrected by the order server's time.
 */
public class ServerClock {
    private static final ServerClock instance = new ServerClock();

    private volatile long offset;

    public static ServerClock getInstance() {
        return instance;
    }

    public long getServerTime() {
        return System.currentTimeMillis() + offset;
    }

    public void setServerTime(long serverMillis) {
        // For example, a server time of 10,000 ms while the device reads 9,400 stores 600; a later
        // device reading of 9,500 then returns 10,100.
        offset = serverMillis - System.currentTimeMillis();
    }
}
