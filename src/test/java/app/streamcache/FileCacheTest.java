package app.streamcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stream.ByteSequence;
import stream.DataBuffer;
import stream.DataSource;
import stream.WaitTimeout;

public class FileCacheTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // create() and open() cannot be called: the file mode and header magic they decode are empty
    // strings here, so the cache is built as create() builds it, on a file with room for the header.
    @Test
    public void upstreamIsWrittenToTheFileAndReadBackFromFileAndWindow() throws Exception {
        final DataBuffer upstreamBytes = new DataBuffer();
        upstreamBytes.write(ByteSequence.fromString("0123456789"));
        DataSource upstream = new DataSource() {
            @Override
            public long read(DataBuffer sink, long byteCount) throws java.io.EOFException {
                long n = Math.min(byteCount, upstreamBytes.size());
                if (n == 0) {
                    return -1;
                }
                sink.writeFrom(upstreamBytes, n);
                return n;
            }

            @Override
            public WaitTimeout timeout() {
                return new WaitTimeout();
            }

            @Override
            public void close() {
            }
        };
        File file = folder.newFile();
        Constructor<FileCache> constructor = FileCache.class.getDeclaredConstructor(
                RandomAccessFile.class, DataSource.class, long.class, ByteSequence.class, long.class);
        constructor.setAccessible(true);
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
        randomAccessFile.setLength(32);
        FileCache cache = constructor.newInstance(randomAccessFile, upstream, 0L, ByteSequence.fromString("meta"), 4L);
        DataSource first = cache.newSource();
        DataSource second = cache.newSource();

        assertEquals("0123", text(first, 4));
        assertEquals("4567", text(first, 4));
        byte[] onDisk = Files.readAllBytes(file.toPath());
        assertEquals("01234567", new String(onDisk, 32, onDisk.length - 32, StandardCharsets.UTF_8));
        // the second reader is behind the 4-byte window: it reads from the file, then pulls upstream itself
        assertEquals("01234567", text(second, 8));
        assertEquals("89", text(second, 2));
        // the first reader takes the newest bytes from the window
        assertEquals("89", text(first, 2));
        second.close();
        first.close();
        assertTrue(cache.isClosed());
    }

    private static String text(DataSource source, long expected) throws Exception {
        DataBuffer out = new DataBuffer();
        assertEquals(expected, source.read(out, 100));
        ByteBuffer bytes = ByteBuffer.allocate((int) out.size());
        out.read(bytes);
        return new String(bytes.array(), StandardCharsets.UTF_8);
    }
}
