/*
 * Receives the result of the setUserID call that UserIdRetryTask makes. Success and failure are
 * only logged, and neither outcome schedules another attempt.
 */
package app.tapjoy;

import android.util.Log;

import com.tapjoy.TJSetUserIDListener;

import codec.StringDecoder;

class UserIdListener implements TJSetUserIDListener {
    final UserIdRetryTask retryTask;

    UserIdListener(UserIdRetryTask userIdRetryTask) {
        retryTask = userIdRetryTask;

    }

    @Override
    public void onSetUserIDFailure(String error) {
        Log.v(StringDecoder.decode(new byte[]{},""),StringDecoder.decode(new byte[]{},""));

    }

    @Override
    public void onSetUserIDSuccess() {
        Log.v(StringDecoder.decode(new byte[]{},""),StringDecoder.decode(new byte[]{},""));

    }
}
