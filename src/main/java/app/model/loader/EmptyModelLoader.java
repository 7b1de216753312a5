package app.model.loader;

import com.bumptech.glide.load.Options;

/** The loader built when every matching entry is already being built: it handles nothing. */
public final class EmptyModelLoader implements ModelLoader {

    public EmptyModelLoader(int kind) {
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return null;
    }

    @Override
    public boolean handles(Object model) {
        // Never handles a model, so callers skip buildLoadData, which always returns null anyway.
        return false;
    }
}
