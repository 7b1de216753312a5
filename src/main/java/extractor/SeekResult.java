package extractor;

/**
 * What a probe found: type 0 the target's position, -1 a time past the target (the new ceiling),
 * -2 a time before it (the new floor), -3 no timestamp at all.
 */
public final class SeekResult {

    public final int type;
    public final long time;
    public final long position;

    /**
     * Stored as given; nothing checks type against the four values above.
     */
    public SeekResult(int type, long time, long position) {
        this.type = type;
        this.time = time;
        this.position = position;
    }
}
