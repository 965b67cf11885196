package stream;

import java.io.EOFException;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;

/**
 * A growable in-memory queue of bytes: written at its end, read from its start. As a channel it
 * takes what a file channel writes into it and gives what a file channel reads out of it.
 */
public final class DataBuffer implements ByteChannel {
    private byte[] data = new byte[64];
    private int head;
    private int tail;

    public long size() {
        return tail - head;
    }

    @Override
    public int write(ByteBuffer source) {
        int n = source.remaining();
        if (tail + n > data.length) {
            byte[] bigger = new byte[Math.max(data.length * 2, tail - head + n)];
            System.arraycopy(data, head, bigger, 0, tail - head);
            tail -= head;
            head = 0;
            data = bigger;
        }
        source.get(data, tail, n);
        tail += n;
        return n;
    }

    @Override
    public int read(ByteBuffer sink) {
        if (head == tail) {
            return -1;
        }
        int n = Math.min(sink.remaining(), tail - head);
        sink.put(data, head, n);
        head += n;
        return n;
    }

    public void write(ByteSequence bytes) {
        write(ByteBuffer.wrap(bytes.bytes));
    }

    public void writeLong(long value) {
        write(ByteBuffer.allocate(8).putLong(value).flip());
    }

    public long readLong() throws EOFException {
        return ByteBuffer.wrap(readBytes(8).bytes).getLong();
    }

    public ByteSequence readBytes(long byteCount) throws EOFException {
        byte[] bytes = new byte[(int) byteCount];
        copyTo(ByteBuffer.wrap(bytes), 0, byteCount);
        head += (int) byteCount;
        return new ByteSequence(bytes);
    }

    public ByteSequence readAllBytes() throws EOFException {
        return readBytes(size());
    }

    /** Copies byteCount bytes, from offset on, to the end of out, leaving this buffer as it is. */
    public void copyTo(DataBuffer out, long offset, long byteCount) throws EOFException {
        byte[] bytes = new byte[(int) byteCount];
        copyTo(ByteBuffer.wrap(bytes), offset, byteCount);
        out.write(ByteBuffer.wrap(bytes));
    }

    private void copyTo(ByteBuffer out, long offset, long byteCount) throws EOFException {
        if (offset < 0 || byteCount < 0 || offset + byteCount > size()) {
            throw new EOFException();
        }
        out.put(data, head + (int) offset, (int) byteCount);
    }

    public DataBuffer copy() throws EOFException {
        DataBuffer copy = new DataBuffer();
        copyTo(copy, 0, size());
        return copy;
    }

    /** Moves byteCount bytes from the start of source to the end of this buffer. */
    public void writeFrom(DataBuffer source, long byteCount) throws EOFException {
        source.copyTo(this, 0, byteCount);
        source.skip(byteCount);
    }

    public void skip(long byteCount) throws EOFException {
        if (byteCount > size()) {
            throw new EOFException();
        }
        head += (int) byteCount;
    }

    @Override
    public boolean isOpen() {
        return true;
    }

    @Override
    public void close() {
    }
}
