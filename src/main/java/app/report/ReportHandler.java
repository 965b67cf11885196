/*
 * A Handler on the given looper that calls OfflineBackend.flushQueue for message 1 and ignores any
 * other what value, so the flush runs on that looper's thread.
 */
package app.report;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ReportHandler extends Handler {
    final OfflineBackend owner;

    ReportHandler(OfflineBackend owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            owner.flushQueue();
        }
    }
}
