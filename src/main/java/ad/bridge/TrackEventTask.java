package ad.bridge;

import app.net.AnalyticsLogger;
import com.appsflyer.b_2;

class TrackEventTask implements Runnable {

    private final String eventName;

    TrackEventTask(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public void run() {
        AnalyticsLogger.logEventWithParams(b_2.getContext(), eventName, null);
    }
}
