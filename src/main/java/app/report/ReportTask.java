/*
 * Holds the state of one queued report event: the payload to send and the creation time are fixed
 * at construction. The retry count and last send time start at zero and change only through their
 * setters, which the sending code calls as it tries the event.
 */
package app.report;

import jsonpayload.JsonSerializable;

// One queued event: the id the upload gave it (0 until sent), its tries, when it was made
class ReportTask {
    private final String eventId;
    private final JsonSerializable payload;
    /**
     * Taken from the wall clock in milliseconds when the object is built, so it marks when the
     * event was queued rather than when it was sent.
     */
    private final long createTime = System.currentTimeMillis();
    private long lastSendTime;
    private int retryCount;

    ReportTask(String eventId, JsonSerializable payload) {
        this.eventId = eventId;
        this.payload = payload;
    }

    long getLastSendTime() {
        return lastSendTime;
    }

    void setLastSendTime(long lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    int getRetryCount() {
        return retryCount;
    }

    void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    long getCreateTime() {
        return createTime;
    }

    String getEventId() {
        return eventId;
    }

    JsonSerializable getPayload() {
        return payload;
    }
}
