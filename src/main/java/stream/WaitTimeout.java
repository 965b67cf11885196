package stream;

import java.io.InterruptedIOException;

/**
 * How long a reader waits for another thread: until it is notified.
 */
public class WaitTimeout {

    /** Waits on monitor, which the caller holds, until it is notified. */
    public void waitUntilNotified(Object monitor) throws InterruptedIOException {
        try {
            monitor.wait();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new InterruptedIOException();
        }
    }
}
