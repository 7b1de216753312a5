package im.crisp.client.external;

/**
 * Receives the SDK's log lines. {@link im.crisp.client.internal.common.LogcatLogger} is the default.
 */
public interface Logger {

    void log(Level level, String tag, String message);

    void log(String tag, Throwable throwable);

    /**
     * Log levels, from the most verbose to the least (the Android log priorities 2 to 7).
     */
    enum Level {
        VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT;

        /**
         * Whether a line at {@code other} passes this level: WARN lets ERROR through, not DEBUG.
         */
        public boolean isAtLeast(Level other) {
            // Compares declaration order, so the constants must stay in verbosity order:
            // WARN.isAtLeast(ERROR) is true, WARN.isAtLeast(DEBUG) false.
            return other.ordinal() >= ordinal();
        }
    }
}
