/*
 * Keeps an ordered list of model-to-data registrations and turns them into loaders. build and
 * buildAll walk the list in registration order and ask each matching factory for its loader. A
 * factory may call back into this registry on the same thread, which works because synchronized
 * locks are reentrant; the inUse set stops an entry from being rebuilt while it is already being
 * built. When a nested request finds only busy entries, it gets an empty loader instead of an
 * exception. The URL stream methods swap the InputStream factory registered for GlideUrl models.
 */
package app.model.loader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import integration.UrlStreamLoaderFactory;
import androidx.core.util.Pools;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;

/** Holds the registered {@link LoaderFactory} entries and builds {@link ModelLoader}s from them
 * for model and data class pairs. */
public final class ModelLoaderRegistry {
    public static final CombiningFactory EMPTY_FACTORY = new CombiningFactory(6);
    public static final EmptyModelLoader EMPTY_MODEL_LOADER = new EmptyModelLoader(2);
    public final Pools.Pool pool;
    /**
     * Registrations in insertion order; this order sets the order of the loaders handed to
     * MultiModelLoader.
     */
    public final ArrayList entries = new ArrayList();
    /**
     * Entries whose factory is running right now inside a build on the lock-holding thread; nested
     * builds skip them.
     */
    public final HashSet inUse = new HashSet();
    public final CombiningFactory multiModelFactory;

    public ModelLoaderRegistry(Pools.Pool pool) {
        this.pool = pool;
        multiModelFactory = EMPTY_FACTORY;
    }

    public final synchronized void add(Class modelClass, Class dataClass, LoaderFactory factory) {
        Entry entry = new Entry(modelClass, dataClass, factory);
        ArrayList entries = this.entries;
        entries.add(entries.size(), entry);
    }

    public final synchronized ModelLoader build(Class modelClass, Class dataClass) {
        try {
            ArrayList matchingLoaders = new ArrayList();
            boolean skippedInUse = false;
            // Matching is by supertype: an entry registered for Object and InputStream matches a
            // request for String and InputStream.
            for (Entry entry : (ArrayList<Entry>) entries) {
                // An entry that is already being built is skipped, so a factory that asks for its
                // own model and data pair does not recurse forever.
                if (inUse.contains(entry)) {
                    skippedInUse = true;
                } else if (entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass
                        .isAssignableFrom(dataClass)) {
                    inUse.add(entry);
                    matchingLoaders.add(entry.factory.build(this));
                    inUse.remove(entry);
                }
            }
            // Two or more matches are wrapped into one combined loader.
            if (matchingLoaders.size() > 1) {
                return new MultiModelLoader(matchingLoaders, 2, pool);
            }
            if (matchingLoaders.size() == 1) return (ModelLoader) matchingLoaders.get(0);
            // There was no match only because an entry was busy, so the nested caller gets the
            // empty loader instead of an exception.
            if (skippedInUse) return EMPTY_MODEL_LOADER;
            throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
        } catch (Throwable th) {
            // Clearing inUse stops a failed factory from leaving entries marked busy, which would
            // make later builds skip them.
            inUse.clear();
            throw th;
        }
    }

    public final synchronized ArrayList buildAll(Class modelClass) {
        try {
            ArrayList matchingLoaders = new ArrayList();
            for (Entry entry : (ArrayList<Entry>) entries) {
                if (!inUse.contains(entry) && entry.modelClass.isAssignableFrom(modelClass)) {
                    inUse.add(entry);
                    matchingLoaders.add(entry.factory.build(this));
                    inUse.remove(entry);
                }
            }
            return matchingLoaders;
        } catch (Throwable th) {
            inUse.clear();
            throw th;
        }
    }

    /**
     * Data classes come out in registration order, each only once, checked with a linear contains.
     */
    public final synchronized ArrayList getDataClasses(Class modelClass) {
        ArrayList results = new ArrayList();
        for (Entry entry : (ArrayList<Entry>) entries) {
            if (!results.contains(entry.dataClass)
                    && entry.modelClass.isAssignableFrom(modelClass)) {
                results.add(entry.dataClass);
            }
        }
        return results;
    }

    public final ArrayList removeUrlStreamFactories() {
        ArrayList removed;
        synchronized (this) {
            removed = new ArrayList();
            Iterator iterator = entries.iterator();
            while (iterator.hasNext()) {
                Entry entry = (Entry) iterator.next();
                // Any entry whose classes are supertypes of GlideUrl and InputStream is removed,
                // so a registration for Object and Object would be removed too.
                if (entry.modelClass.isAssignableFrom(GlideUrl.class)
                        && entry.dataClass.isAssignableFrom(InputStream.class)) {
                    iterator.remove();
                    removed.add(entry.factory);
                }
            }
        }
        return removed;
    }

    public final ArrayList replaceUrlStreamFactory(UrlStreamLoaderFactory factory) {
        ArrayList replaced;
        synchronized (this) {
            // Removal and the appended replacement run under one lock, so no build sees the list
            // with neither factory present.
            replaced = removeUrlStreamFactories();
            add(GlideUrl.class, InputStream.class, factory);
        }
        return replaced;
    }
}
