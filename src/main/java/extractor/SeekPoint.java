package extractor;

/** One running search: the target and the time and byte range still left to narrow. */
public final class SeekPoint {

    public final long seekTime;
    public final long targetTime;
    /** Bytes taken off each estimate to land before the target's frame; no frame size is known here. */
    public final long averageStep = 0;
    public long floorTime;
    public long ceilingTime;
    public long floorPosition;
    public long ceilingPosition;
    public long nextPosition;

    public SeekPoint(long seekTime, long targetTime, long floorTime, long ceilingTime, long floorPosition, long ceilingPosition) {
        this.seekTime = seekTime;
        this.targetTime = targetTime;
        this.floorTime = floorTime;
        this.ceilingTime = ceilingTime;
        this.floorPosition = floorPosition;
        this.ceilingPosition = ceilingPosition;
        // The field initialiser has already run, so averageStep is 0 here.
        this.nextPosition = nextSearchPosition(targetTime, floorTime, ceilingTime, floorPosition, ceilingPosition, averageStep);
    }

    /**
     * Estimates the byte position of the target by interpolating between floor and ceiling, a
     * twentieth of the distance early; the result stays inside [floorPosition, ceilingPosition).
     */
    public static long nextSearchPosition(long targetTime, long floorTime, long ceilingTime, long floorPosition, long ceilingPosition, long averageStep) {
        // A range one byte or one time unit wide returns floor; this also keeps the division below
        // from dividing by zero.
        if (floorPosition + 1 >= ceilingPosition || floorTime + 1 >= ceilingTime) {
            return floorPosition;
        }
        // Double keeps fractional bytes per time unit that integer division would drop.
        double bytesPerTime = (double) (ceilingPosition - floorPosition) / (ceilingTime - floorTime);
        long bytesToSkip = (long) ((targetTime - floorTime) * bytesPerTime);
        // Positions 0 to 1000 over times 0 to 100, target 50: 10 bytes per unit, skip 500,
        // estimate 500 - 0 - 25 = 475.
        long estimate = floorPosition + bytesToSkip - averageStep - bytesToSkip / 20;
        // A target before floorTime gives a negative skip and is clamped to floorPosition.
        return Math.max(floorPosition, Math.min(estimate, ceilingPosition - 1));
    }
}
