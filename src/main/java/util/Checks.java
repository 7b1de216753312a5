package util;

/** Argument and state checks that fail fast with the standard exceptions. */
public final class Checks {

    private Checks() {}

    /** Throws {@link IllegalStateException} when {@code expression} is false. */
    public static void checkState(boolean expression) {
        if (!expression) {
            // Thrown without a message.
            throw new IllegalStateException();
        }
    }

    /** Returns {@code reference}, or throws {@link NullPointerException} when it is null. */
    public static <T> T checkNotNull(T reference) {
        // Passes a null message, so getMessage on the thrown exception returns null.
        return checkNotNull(reference, null);
    }

    /** Returns {@code reference}, or throws {@link NullPointerException} with {@code message} when it is null. */
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            // The message may be null; it only sets the exception's text.
            throw new NullPointerException(message);
        }
        return reference;
    }
}
