/*
 * A Handler on the given looper that calls EventUploader.flushEvents for message 1 and ignores any
 * other what value, so the flush runs on that looper's thread.
 */
package app.report;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MessageHandler extends Handler {
    final EventUploader owner;

    MessageHandler(EventUploader owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            owner.flushEvents();
        }
    }
}
