package extractor;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import streams.ReadException;

/** A stream being read from a known byte position, with a peek offset for look-ahead reads. */
public final class ExtractorInput {

    public final InputStream stream;
    public long position;
    public int peekOffset;

    public ExtractorInput(InputStream stream, long position) {
        this.stream = stream;
        this.position = position;
    }

    /** Skips exactly count bytes; the end of the stream before that is an EOFException. */
    public void skipFully(int count) throws EOFException, ReadException {
        // Skipped bytes are read into this buffer and dropped; 4096 caps each read.
        byte[] buffer = new byte[4096];
        // Loops because a read may return fewer bytes than asked for.
        for (int left = count; left > 0; ) {
            int read;
            try {
                read = stream.read(buffer, 0, Math.min(left, buffer.length));
            } catch (IOException e) {
                throw new ReadException(e);
            }
            // -1 means end of stream; a read of 0 just goes round again.
            if (read < 0) {
                throw new EOFException();
            }
            left -= read;
        }
        // position moves only once every byte is skipped; a throw leaves it unchanged.
        position += count;
    }
}
