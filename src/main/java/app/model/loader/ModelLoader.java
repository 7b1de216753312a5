package app.model.loader;

import load.LoadOptions;

public interface ModelLoader {
    /**
     * Implementations may return null. StringUriLoader does so for an empty or unhandled string.
     */
    LoadData buildLoadData(Object model, int width, int height, LoadOptions options);

    boolean handles(Object model);
}
