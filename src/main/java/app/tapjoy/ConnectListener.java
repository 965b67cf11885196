/*
 * Handles the result of the SDK connect call that the adapter's refreshContent starts. A failure
 * is only logged, while a success fetches the balance and registers the earned-currency listener.
 */
package app.tapjoy;

import android.util.Log;

import com.tapjoy.TJConnectListener;

import codec.StringDecoder;

class ConnectListener implements TJConnectListener {
    final TapjoyAdapter adapter;

    ConnectListener(TapjoyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onConnectFailure() {
        Log.v(StringDecoder.decode(new byte[]{},""),StringDecoder.decode(new byte[]{},""));
    }

    @Override
    public void onConnectSuccess() {
        Log.v(StringDecoder.decode(new byte[]{},""),StringDecoder.decode(new byte[]{},""));
        // Both calls run only after a successful connect, so neither reaches the SDK before the
        // connection exists.
        adapter.requestCurrencyBalance();
        adapter.registerEarnedCurrencyListener();
    }
}
