package listeners;

import java.util.EventListener;

/** A callback object. */
public interface Listener extends EventListener {
}
