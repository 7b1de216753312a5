package streams;

import java.io.IOException;

/** A failure while reading or parsing a media stream. */
public class StreamException extends IOException {

    /**
     * The no-argument form leaves message and cause null, and subclasses without constructors use
     * it.
     */
    public StreamException() {
    }

    public StreamException(Throwable cause) {
        super(cause);
    }
}
