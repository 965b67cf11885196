package app.fetch;

import android.os.Handler;
import android.os.Looper;

import net.Request;
import net.RequestListener;
import net.Response;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AdLoader extends Request implements Runnable {
    public enum State { LOADING, SUCCEEDED, FAILED, CANCELLED }

    final List<RequestListener> mListeners = new ArrayList<>();
    final String url;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private State state = State.LOADING;
    private boolean winner;

    // Starts a GET of url at once on its own thread; the listener hears how it ends on the main thread
    AdLoader(final String url, final RequestListener listener) {
        this.url = url;
        this.mHandler.post(new AddListenerTask(this, listener));
        new Thread(this).start();
    }

    @Override
    public void run() {
        Runnable task;
        try {
            final HttpURLConnection connection = (HttpURLConnection) new URL(this.url).openConnection();
            final int code = connection.getResponseCode();
            task = code / 100 == 2 ? new NotifyCompleteTask(this, new Response()) : new NotifyCodeTask(this, code, connection.getResponseMessage());
            connection.disconnect();
        } catch (IOException | RuntimeException ex) {
            task = new NotifyThrowableTask(this, ex, null);
        }
        final Runnable result = task;
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                finish(result);
            }
        });
    }

    // On the main thread: the state changes as the listeners hear of it, unless cancelled meanwhile
    private void finish(final Runnable task) {
        if (this.state != State.LOADING) {
            return;
        }
        this.state = task instanceof NotifyCompleteTask ? State.SUCCEEDED : State.FAILED;
        task.run();
    }

    public State getState() {
        return this.state;
    }

    // A cancelled request reports nothing more; the winner stays as it is
    public void cancel() {
        if (!this.winner) {
            this.state = State.CANCELLED;
        }
    }

    public void select() {
        this.winner = true;
    }
}
