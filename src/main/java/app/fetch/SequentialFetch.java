/*
 * Tries urls one after another in score order. start builds the entries and runs StepRunnable
 * once. That step starts the first loader and schedules the later ones on a Handler bound to the
 * main looper.
 */
package app.fetch;

import android.os.Handler;
import android.os.Looper;

import codec.StringDecoder;
import net.RequestListener;

public class SequentialFetch extends FetchStrategy {
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Position of the next entry that StepRunnable will start.
     */
    int index = 0;
    RequestListener listener = new SequentialListener(this);
    Runnable mRunnable = new StepRunnable(this);

    SequentialFetch(FetchManager manager) {
        super(manager);
    }

    @Override
    public void start() {
        super.start();
        mRunnable.run();
    }

    @Override
    String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }
}
