package mediaplayer;

/**
 * A media player as PostDetailRunnable's merged default case reaches it: internalPlayer.settings
 * holds its playback settings. Nothing in the app plays media; the case comes from the player code
 * that was merged with the app's runnables.
 */
public class AudioPlayer {
    /**
     * Created with the player and never replaced, so settings stays the same object for the
     * player's whole life.
     */
    public final InternalPlayer internalPlayer = new InternalPlayer();

    public static final class InternalPlayer {
        public final PlaybackSettings settings = new PlaybackSettings();
    }
}
