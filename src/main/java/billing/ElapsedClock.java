package billing;

import app.sync.ServerClock;

public class ElapsedClock {
    private static final ElapsedClock instance = new ElapsedClock();

    public static ElapsedClock getInstance() {
        return instance;
    }

    // the game's server time, as the other backend reads it
    public long getServerTime() {
        return ServerClock.getInstance().getServerTime();
    }
}
