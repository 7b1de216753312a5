package streams;

/** The underlying stream failed to deliver bytes. */
public class ReadException extends StreamException {

    /**
     * Message is the cause's toString, or null when the cause is null.
     */
    public ReadException(Throwable cause) {
        super(cause);
    }
}
