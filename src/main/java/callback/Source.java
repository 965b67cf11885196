/*
 * Declares an asynchronous source that delivers its Result to a subscribed listener through
 * onResult.
 */
package callback;

import androidx.annotation.NonNull;

public interface Source<T> {
    // 訂閱結果，結果通過 Listener 回調。
    void subscribe(@NonNull Listener<T> resultListener);

    interface Listener<T> {
        @annotation.ResultCallback
        void onResult(Result<T> result);
    }
}
