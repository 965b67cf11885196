package stream;

import java.io.Closeable;
import java.io.IOException;

/**
 * Supplies a stream of bytes.
 */
public interface DataSource extends Closeable {

    /** Appends up to byteCount bytes to sink; returns how many, or -1 when the source is exhausted. */
    long read(DataBuffer sink, long byteCount) throws IOException;

    WaitTimeout timeout();
}
