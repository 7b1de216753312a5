package util;

/** Number helpers. */
public final class MathUtil {

    private MathUtil() {
    }

    /** value, brought within [min, max]. */
    public static long clamp(long value, long min, long max) {
        // When min exceeds max the result is always min; for example clamp(5, 10, 3) returns 10.
        return Math.max(min, Math.min(value, max));
    }
}
