/*
 * Adapts String or URL models to the model a delegate loader expects. With kind 0 a String becomes
 * a Uri; with any other kind a URL is wrapped in GlideUrl. In both cases the delegate builds the
 * LoadData.
 */
package app.model.loader;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.net.URL;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;

/** Depending on {@code kind}, turns {@link String} models into {@link Uri}s or {@link URL} models
 * into {@link UrlFetcher}s and hands them to the delegate {@link ModelLoader}. */
public final class StringUriLoader implements ModelLoader {
    public final int kind;
    public final ModelLoader delegate;

    public StringUriLoader(ModelLoader delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        LoadData loadData = null;
        switch (kind) {
            case 0:
                String uriString = (String) model;
                Uri uri;
                boolean handled = true;
                // A null or empty string gives no Uri, and the method returns null.
                if (TextUtils.isEmpty(uriString)) {
                    uri = null;
                } else if (uriString.charAt(0) == '/') {
                    uri = Uri.fromFile(new File(uriString));
                } else {
                    uri = Uri.parse(uriString);
                    String scheme = uri.getScheme();
                    // A string without a scheme, such as images/a.png, is treated as a file path;
                    // a string with a scheme keeps its parsed Uri.
                    if (scheme == null) {
                        uri = Uri.fromFile(new File(uriString));
                    }
                }
                // When the delegate rejects the Uri, the method returns null instead of building
                // anyway.
                if (uri == null || !delegate.handles(uri)) {
                    handled = false;
                }
                if (handled) {
                    loadData = delegate.buildLoadData(uri, width, height, options);
                }
                return loadData;
            default:
                URL url = (URL) model;
                // URL models skip the handles check and always reach the delegate.
                return delegate.buildLoadData(new GlideUrl(url), width, height, options);
        }
    }

    /**
     * Returns true for any model of the expected type; a model of any other type fails the cast
     * with ClassCastException.
     */
    @Override
    public final boolean handles(Object model) {
        switch (kind) {
            case 0:
                String uriString = (String) model;
                return true;
            default:
                URL url = (URL) model;
                return true;
        }
    }
}
