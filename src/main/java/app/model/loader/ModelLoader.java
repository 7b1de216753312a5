/*
 * Loaders that say whether they accept a model and build its LoadData.
 */
package app.model.loader;

import com.bumptech.glide.load.Options;

public interface ModelLoader {
    LoadData buildLoadData(Object model, int width, int height, Options options);

    boolean handles(Object model);
}
