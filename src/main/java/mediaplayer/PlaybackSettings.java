package mediaplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * A player's playback settings: skipSilenceEnabled tells whether silences are skipped, and events
 * sends the player's events (an id and a payload) to its listeners.
 */
public class PlaybackSettings {
    public boolean skipSilenceEnabled;
    public final Events events = new Events();

    public static final class Events {
        /**
         * Listeners are called in list order, on the thread that calls send.
         */
        public final List<BiConsumer<Integer, Object>> listeners = new ArrayList<>();

        public void send(int event, Object payload) {
            // If a listener throws, the listeners after it do not receive the event.
            for (BiConsumer<Integer, Object> listener : listeners) {
                listener.accept(event, payload);
            }
        }
    }
}
