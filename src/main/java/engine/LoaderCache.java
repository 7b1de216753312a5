package engine;

import java.util.HashMap;
import java.util.List;

/** Loaders already built, per model class. */
public final class LoaderCache extends HashMap<Class<?>, List<?>> {

    /**
     * Starts empty with HashMap's default capacity.
     */
    public LoaderCache(int kind) {
    }
}
