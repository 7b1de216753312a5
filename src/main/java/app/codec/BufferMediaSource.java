/*
 * Serves reads from a ByteBuffer whose limit is the media's size. Each read copies through a
 * duplicate, so the shared buffer's own position is never moved and reads can start at any offset,
 * measured from index zero.
 */
package app.codec;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

/** Serves a media file held in memory to MediaMetadataRetriever and MediaExtractor. */
public final class BufferMediaSource extends MediaDataSource {

    private final ByteBuffer buffer;

    public BufferMediaSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int readAt(long position, byte[] dest, int offset, int size) {
        if (position >= buffer.limit()) {
            return -1;
        }
        // The count is clamped to what remains: with limit 100, position 90 and size 32, count is
        // 10.
        int count = (int) Math.min(size, buffer.limit() - position);
        ByteBuffer view = buffer.duplicate();
        view.position((int) position);
        view.get(dest, offset, count);
        return count;
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }

    @Override
    public void close() {
    }
}
