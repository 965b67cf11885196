/*
 * Receives the ad SDK's initialization result and writes it into the manager's initSucceeded flag,
 * which gates showing and hiding ads.
 */
package app.interact;

import android.util.Log;

import com.maticoo.sdk.core.InitCallback;
import com.maticoo.sdk.utils.error.InternalError;

import codec.StringDecoder;

class SdkInitCallback implements InitCallback {
    final InteractAdManager manager;

    SdkInitCallback(InteractAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(InternalError error) {
        Log.v(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], "") + error.getErrorCode() + StringDecoder.decode(new byte[0], "") + error.getErrorMessage());
        // Failure also logs the SDK error code and message, and clears the flag.
        this.manager.initSucceeded = false;
    }

    @Override
    public void onSuccess() {
        Log.v(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
        this.manager.initSucceeded = true;
    }
}
