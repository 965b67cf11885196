/*
 * Copies exact byte counts between absolute offsets of a FileChannel and a DataBuffer, which
 * serves as the channel endpoint. Both directions loop because transferTo and transferFrom may
 * move fewer bytes than requested. The positional forms leave the channel's own position
 * unchanged, so several copiers can share one channel.
 */
package app.streamcache;

import stream.DataBuffer;

import java.io.IOException;
import java.nio.channels.FileChannel;

final class FileChannelCopier {

  private final FileChannel channel;

  FileChannelCopier(FileChannel channel) {
    this.channel = channel;
  }

  public void copyToSink(long position, DataBuffer sink, long byteCount) throws IOException {
    if (byteCount < 0) throw new IndexOutOfBoundsException();

    long remaining = byteCount;
    while (remaining > 0) {
      long bytesRead = channel.transferTo(position, remaining, sink);
      position += bytesRead;
      remaining -= bytesRead;
    }
  }

  public void copyFromSource(long position, DataBuffer source, long byteCount) throws IOException {
    // Requesting more bytes than the buffer holds is rejected before anything is written.
    if (byteCount < 0 || byteCount > source.size()) throw new IndexOutOfBoundsException();

    long remaining = byteCount;
    while (remaining > 0) {
      long bytesWritten = channel.transferFrom(source, position, remaining);
      position += bytesWritten;
      remaining -= bytesWritten;
    }
  }
}
