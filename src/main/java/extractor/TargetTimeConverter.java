package extractor;

/** Converts a seek time into the value that a stream's timestamps are compared with. */
public interface TargetTimeConverter {

    /**
     * Must yield values in the stream's timestamp units, or every comparison is off.
     */
    long toTargetTime(long time);
}
