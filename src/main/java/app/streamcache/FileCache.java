package app.streamcache;

import codec.StringDecoder;
import stream.ByteSequence;
import stream.DataBuffer;
import stream.DataSource;
import stream.WaitTimeout;
import util.Closeables;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * File-backed cache of an upstream source. The file starts with a 32-byte header (magic, upstream
 * size, metadata length), followed by the upstream bytes and then the metadata.
 */
final class FileCache {

  static final ByteSequence HEADER_MAGIC = ByteSequence.fromString(StringDecoder.oneManPlayWoman(new byte[]{}, ""));
  static final ByteSequence EMPTY_HEADER = ByteSequence.fromString(StringDecoder.oneManPlayWoman(new byte[]{}, ""));
  private static final long HEADER_SIZE_BYTES = 32L;
  private static final int STATE_READ_UPSTREAM = 1;
  private static final int STATE_READ_FILE = 2;

  /**
   * Upstream source or {@code null} if complete.
   */
  DataSource upstream;

  /**
   * The cache file, or {@code null} once every source has been closed.
   */
  RandomAccessFile file;

  /**
   * True when download is complete. Note that we can deliver valid data before completion.
   */
  boolean complete;

  /**
   * Number of non-closed CacheReader
   */
  int sourceCount;

  /**
   * Bytes read and written into this cache source.
   */
  long upstreamPos;

  /**
   * Buffer to store read data from upstream.
   */
  final DataBuffer upstreamBuffer = new DataBuffer();

  /**
   * The most recent upstream bytes, served to readers without going to the file.
   */
  final DataBuffer cacheBuffer = new DataBuffer();

  private final ByteSequence header;

  /**
   * The maximum size of {@link #cacheBuffer}. When it exceeds this, the oldest bytes are dropped.
   */
  final long bufferMaxSize;

  Thread upstreamReader;

  private FileCache(RandomAccessFile file, DataSource upstream, long upstreamPos,
                    ByteSequence header, long bufferMaxSize) {
    this.file = file;
    this.upstream = upstream;
    this.complete = upstream == null;
    this.upstreamPos = upstreamPos;
    this.header = header;
    this.bufferMaxSize = bufferMaxSize;
  }

  // Writes the header bytes after the cached content.
  private void writeMetadata(@SuppressWarnings("SameParameterValue") long position)
      throws IOException {
    DataBuffer data = new DataBuffer();
    data.write(header);
    new FileChannelCopier(file.getChannel())
        .copyFromSource(HEADER_SIZE_BYTES + position, data, header.size());
  }

  // Creates a new, empty cache file that will be filled from upstream.
  public static FileCache create(File file, DataSource upstream, ByteSequence header, long bufferMaxSize)
      throws IOException {
    RandomAccessFile randomAccessFile = new RandomAccessFile(file, StringDecoder.oneManPlayWoman(new byte[]{}, ""));
    FileCache cache = new FileCache(randomAccessFile, upstream, 0, header, bufferMaxSize);
    randomAccessFile.setLength(0);
    cache.writeHeader(EMPTY_HEADER, -1, -1);
    return cache;
  }

  /**
   * Returns a complete cache which reads {@code file}. After calling this, {@code file} is owned by
   * this instance.
   */
  public static FileCache open(File file) throws IOException {
    RandomAccessFile f = new RandomAccessFile(file, StringDecoder.oneManPlayWoman(new byte[]{}, ""));

    FileChannelCopier fileChannelCopier = new FileChannelCopier(f.getChannel());

    DataBuffer headerBytes = new DataBuffer();
    fileChannelCopier.copyToSink(0, headerBytes, HEADER_SIZE_BYTES);

    // The file has Magic
    ByteSequence magic = headerBytes.readBytes(HEADER_MAGIC.size());
    if (!magic.equals(HEADER_MAGIC)) {
      Closeables.closeQuietly(f);
      throw new IOException(StringDecoder.oneManPlayWoman(new byte[]{}, ""));
    }
    long pos = headerBytes.readLong();
    long len = headerBytes.readLong();

    DataBuffer metadata = new DataBuffer();
    fileChannelCopier.copyToSink(pos + HEADER_SIZE_BYTES, metadata, len);

    return new FileCache(f, null, pos, metadata.readAllBytes(), 0);
  }

  public ByteSequence getHeader() {
    return header;
  }


  /**
   * Returns a new source that returns the same bytes as the cache. The returned source is not
   * thread safe but multiple sources can be active on the same cache.
   */
  public DataSource newSource() {
    synchronized (FileCache.this) {
      if (file == null) return null; // Already closed.
      sourceCount++;
    }
    return new CacheReader();
  }

  void commit(long upstreamSize) throws IOException {
    writeMetadata(upstreamSize);
    file.getChannel().force(false); // Don't write metadata.
    // Update Magic
    writeHeader(HEADER_MAGIC, upstreamSize, header.size());
    file.getChannel().force(false);
    synchronized (FileCache.this) {
      complete = true;
    }
    Closeables.closeQuietly(upstream);
    upstream = null;
  }

  boolean isClosed() {
    return file == null;
  }

  private void writeHeader(ByteSequence magic, long upstreamSize, long metadataLength)
      throws IOException {
    DataBuffer headerBytes = new DataBuffer();
    headerBytes.write(magic);
    headerBytes.writeLong(upstreamSize);
    headerBytes.writeLong(metadataLength);
    if (headerBytes.size() != HEADER_SIZE_BYTES) throw new IllegalArgumentException();

    new FileChannelCopier(file.getChannel()).copyFromSource(0, headerBytes, HEADER_SIZE_BYTES);
  }

  class CacheReader implements DataSource {

    private final WaitTimeout timeout = new WaitTimeout();
    private long position;
    private FileChannelCopier copier = new FileChannelCopier(file.getChannel());

    @Override
    public long read(DataBuffer sink, long byteCount) throws IOException {
      if (copier == null) throw new IllegalStateException(StringDecoder.oneManPlayWoman(new byte[]{}, ""));

      int state;
      long upstreamPos;
      // Decide where to read from. Always check the buffer first.
      synchronized (FileCache.this) {
        while (true) {
          upstreamPos = FileCache.this.upstreamPos;
          if (position == upstreamPos) {
            if (complete) return -1L; // We've exhausted the source.
            if (upstreamReader == null) {
              state = STATE_READ_UPSTREAM;
              upstreamReader = Thread.currentThread();
              break;
            }
            // Another thread is reading. Wait for it, then check again.
            timeout.waitUntilNotified(FileCache.this);
          } else {
            long bufferStartPos = upstreamPos - cacheBuffer.size();
            if (position < bufferStartPos) {
              state = STATE_READ_FILE;
              break;
            } else {
              long morePos = Math.min(byteCount, upstreamPos - position);
              cacheBuffer.copyTo(sink, position - bufferStartPos, morePos);
              position += morePos;
              return morePos;
            }
          }
        }
      }
      if (state == STATE_READ_FILE) {
        long morePos = Math.min(byteCount, upstreamPos - position);
        copier.copyToSink(position + HEADER_SIZE_BYTES, sink, morePos);
        position += morePos;
        return morePos;
      }
      try {
        long upstreamBytesRead = upstream.read(upstreamBuffer, bufferMaxSize);
        if (upstreamBytesRead == -1) {
          commit(upstreamPos);
          return -1;
        }

        long bytesRead = Math.min(upstreamBytesRead, byteCount);
        upstreamBuffer.copyTo(sink, 0, bytesRead);
        position += bytesRead;

        copier.copyFromSource(upstreamPos + HEADER_SIZE_BYTES, upstreamBuffer.copy(), upstreamBytesRead);

        synchronized (FileCache.this) {
          cacheBuffer.writeFrom(upstreamBuffer, upstreamBytesRead);

          if (cacheBuffer.size() > bufferMaxSize) {
            cacheBuffer.skip(cacheBuffer.size() - bufferMaxSize);
          }
          FileCache.this.upstreamPos += upstreamBytesRead;
        }

        return bytesRead;
      } finally {
        synchronized (FileCache.this) {
          upstreamReader = null;
          FileCache.this.notifyAll(); // Wakes up blocked readers.
        }
      }
    }

    @Override public WaitTimeout timeout() {
      return timeout;
    }

    @Override public void close() throws IOException {
      if (copier == null) return;
      RandomAccessFile fileToClose = null;
      copier = null;
      synchronized (FileCache.this) {
        sourceCount--;
        if (sourceCount == 0) {
          fileToClose = file;
          file = null;
        }
      }
      if (fileToClose != null) {
        Closeables.closeQuietly(fileToClose);
      }
    }
  }
}
