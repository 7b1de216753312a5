package l0;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * A player's playback settings: S tells whether silences are skipped, and l sends the player's
 * events (an id and a payload) to its listeners.
 */
public class z_2 {
    public boolean S;
    public final Events l = new Events();

    public static final class Events {
        public final List<BiConsumer<Integer, Object>> listeners = new ArrayList<>();

        public void e(int event, Object payload) {
            for (BiConsumer<Integer, Object> listener : listeners) {
                listener.accept(event, payload);
            }
        }
    }
}
