/*
 * Contract for an event-reporting backend: queue events, trigger or reschedule flushes, and react
 * to lifecycle and enable changes.
 */
package app.report;

import jsonpayload.JsonSerializable;

public interface Backend {
    void scheduleFlush();

    void enqueueEvent(String eventName, JsonSerializable payload, boolean instant);

    void resetRetryAndFlush();

    void onPause();

    void onResume();

    void onStateChanged();

    void setEnabled(boolean enabled);
}
