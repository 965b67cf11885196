package ad.bridge;

import app.util.SystemReporter;
import com.appsflyer.b_2;

class TrackEventTask implements Runnable {

    private final String eventName;

    TrackEventTask(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public void run() {
        SystemReporter.trackEvent(b_2.getContext(), eventName);
    }
}
