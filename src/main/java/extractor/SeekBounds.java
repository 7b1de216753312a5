/*
 * Holds, unchanged after construction, the converter from seek time to stream time, the duration,
 * and the floor and ceiling in both time and bytes. A SeekPoint's constructor takes the same four
 * bounds in the same order.
 */
package extractor;

/** The full time and byte range of a stream, where every search starts. */
public final class SeekBounds {

    public final TargetTimeConverter converter;
    public final long duration;
    public final long floorTime;
    public final long ceilingTime;
    public final long floorPosition;
    public final long ceilingPosition;

    public SeekBounds(TargetTimeConverter converter, long duration, long floorTime, long ceilingTime, long floorPosition, long ceilingPosition) {
        this.converter = converter;
        this.duration = duration;
        this.floorTime = floorTime;
        this.ceilingTime = ceilingTime;
        this.floorPosition = floorPosition;
        this.ceilingPosition = ceilingPosition;
    }
}
