package app.billing;

import android.util.Log;

import crypto.StringCipher;

class DisconnectTask implements Runnable {
    final BillingManager2 client;

    DisconnectTask(BillingManager2 client) {
        this.client = client;
    }

    @Override
    public void run() {
        if (client.listener != null) {
            client.listener.onBillingReady();
        }

        Log.d(StringCipher.decrypt(
                new byte[]{},
                ""), StringCipher.decrypt(
                new byte[]{},
                ""));

    }
}
