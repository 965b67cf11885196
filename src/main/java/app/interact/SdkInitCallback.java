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
        String tag = StringDecoder.decode(new byte[0], "");
        String prefix = StringDecoder.decode(new byte[0], "");
        String separator = StringDecoder.decode(new byte[0], "");
        Log.v(tag, prefix + error.getErrorCode() + separator + error.getErrorMessage());
        this.manager.initSucceeded = false;
    }

    @Override
    public void onSuccess() {
        String tag = StringDecoder.decode(new byte[0], "");
        String message = StringDecoder.decode(new byte[0], "");
        Log.v(tag, message);
        this.manager.initSucceeded = true;
    }
}
