/*
 * Builds a ModelLoaderRegistry over the given pool alongside a LoaderCache, and answers data class
 * lookups by forwarding them to the registry while holding this object's lock.
 */
package app.model.loader;

import java.util.ArrayList;

import engine.LoaderCache;
import androidx.core.util.Pools;

/** Holds a {@link ModelLoaderRegistry} and answers data class queries through it. */
public final class ModelLoaderFactory {
    public final LoaderCache loaderCache;
    public final ModelLoaderRegistry registry;

    public ModelLoaderFactory(Pools.Pool objectPool) {
        registry = new ModelLoaderRegistry(objectPool);
        loaderCache = new LoaderCache(1);
    }

    public final synchronized ArrayList getDataClasses(Class modelClass) {
        return registry.getDataClasses(modelClass);
    }
}
