package h0;

/**
 * A constant that PostDetailRunnable's merged default case reads and ignores.
 */
public final class v_2 {
    public static final int a = 0;
}
