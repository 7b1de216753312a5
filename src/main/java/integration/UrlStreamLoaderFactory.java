/*
 * Adapts Glide's HTTP URL loader to the app's loader interface: the built loader accepts only
 * GlideUrl models and copies the source key and fetcher of Glide's load data into the app's
 * LoadData.
 */
package integration;

import app.model.loader.LoadData;
import app.model.loader.LoaderFactory;
import app.model.loader.ModelLoader;
import app.model.loader.ModelLoaderRegistry;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;

/** Builds loaders that open a {@link GlideUrl} as an input stream over HTTP, through Glide's URL loader. */
public final class UrlStreamLoaderFactory implements LoaderFactory {

    @Override
    public ModelLoader build(ModelLoaderRegistry registry) {
        // One Glide loader is shared by every call on the returned loader.
        HttpGlideUrlLoader urlLoader = new HttpGlideUrlLoader();
        return new ModelLoader() {
            @Override
            public LoadData buildLoadData(Object model, int width, int height, Options options) {
                // The cast assumes handles returned true; any other model type throws
                // ClassCastException.
                com.bumptech.glide.load.model.ModelLoader.LoadData load =
                        urlLoader.buildLoadData((GlideUrl) model, width, height, options);
                return new LoadData(load.sourceKey, load.fetcher);
            }

            @Override
            public boolean handles(Object model) {
                return model instanceof GlideUrl;
            }
        };
    }
}
