package n0;

import l0.z_2;

/**
 * A media player as PostDetailRunnable's merged default case reaches it: c.a holds its playback
 * settings. Nothing in the app plays media; the case comes from the player code that was merged
 * with the app's runnables.
 */
public class l_2 {
    public final Internal c = new Internal();

    public static final class Internal {
        public final z_2 a = new z_2();
    }
}
