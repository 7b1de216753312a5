package app.decoder;

/** A buffer handed to a sample source to fill; flag 4 marks the end of the stream. */
public final class InputBuffer {

    /**
     * This is a bit set: test flag 4 with a mask, since other bits may be set too.
     */
    public int flags;
}
