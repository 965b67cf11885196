/*
 * Runnable that tells BillingManager2's listener that billing is ready, skipping that step when no
 * listener is set, then writes a debug log line.
 */
package app.billing;

import android.util.Log;

import codec.StringDecoder;

class BillingReadyTask implements Runnable {
    final BillingManager2 client;

    BillingReadyTask(BillingManager2 client) {
        this.client = client;
    }

    @Override
    public void run() {
        if (client.listener != null) {
            client.listener.onBillingReady();
        }

        // The log line is written whether or not a listener was notified.
        Log.d(StringDecoder.decrypt(
                new byte[]{},
                ""), StringDecoder.decrypt(
                new byte[]{},
                ""));

    }
}
