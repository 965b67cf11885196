/*
 * A Backend that hands everything to one EventUploader, set up in the constructor: events go into
 * its queue, and flush, reset, pause and state change each send message 1, which MessageHandler
 * turns into flushEvents. Resume and setEnabled do nothing here.
 */
package app.report;

import jsonpayload.JsonSerializable;

// The second backend: events go out through EventUploader and its event index
class EventDispatcher implements Backend {
    private final EventUploader uploader = new EventUploader();

    EventDispatcher() {
        uploader.init();
    }

    @Override
    public void scheduleFlush() {
        uploader.sendMessage(1);
    }

    @Override
    public void enqueueEvent(String eventName, JsonSerializable payload, boolean instant) {
        uploader.enqueue(eventName, payload);
    }

    @Override
    public void resetRetryAndFlush() {
        uploader.sendMessage(1);
    }

    @Override
    public void onPause() {
        uploader.sendMessage(1);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStateChanged() {
        uploader.sendMessage(1);
    }

    @Override
    public void setEnabled(boolean enabled) {
    }
}
