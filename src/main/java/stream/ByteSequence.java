/*
 * A byte array compared and hashed by content, so two sequences with equal bytes are equal map
 * keys; fromString encodes text as UTF-8.
 */
package stream;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * An immutable sequence of bytes.
 */
public final class ByteSequence {
    final byte[] bytes;

    ByteSequence(byte[] bytes) {
        // The array is kept as given, not copied.
        this.bytes = bytes;
    }

    public static ByteSequence fromString(String s) {
        return new ByteSequence(s.getBytes(StandardCharsets.UTF_8));
    }

    public int size() {
        return bytes.length;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteSequence && Arrays.equals(bytes, ((ByteSequence) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
