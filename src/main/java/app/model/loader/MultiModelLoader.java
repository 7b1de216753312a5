package app.model.loader;

import androidx.core.util.Pools;

import com.bumptech.glide.load.Options;

import java.util.ArrayList;

/**
 * Combines the loaders of several entries for one model and data class pair: it handles a model
 * that any of them handles, and builds the load of the first one, in registration order, that
 * gives one.
 */
public final class MultiModelLoader implements ModelLoader {
    public final ArrayList<ModelLoader> loaders;

    /**
     * kind and pool are accepted but not kept. The list is used as given, not copied.
     */
    public MultiModelLoader(ArrayList loaders, int kind, Pools.Pool pool) {
        this.loaders = loaders;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        for (ModelLoader loader : loaders) {
            // handles is checked first, so a loader is never asked to build a load for a model it
            // rejects.
            LoadData loadData = loader.handles(model) ? loader.buildLoadData(model, width, height, options) : null;
            if (loadData != null) {
                return loadData;
            }
        }
        // Null when no loader handles the model, when every loader that does returns null, or when
        // the list is empty.
        return null;
    }

    @Override
    public boolean handles(Object model) {
        for (ModelLoader loader : loaders) {
            if (loader.handles(model)) {
                return true;
            }
        }
        return false;
    }
}
