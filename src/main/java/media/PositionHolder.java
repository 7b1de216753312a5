package media;

/** Receives the byte position that the caller must seek to before reading on. */
public final class PositionHolder {

    public long position;
}
