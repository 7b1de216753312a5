/*
 * Tests how the model-loader registry maps a (model class, data class) pair to loaders built by
 * registered factories, and how the string and URL loaders turn their models into load data.
 * ModelLoaderFactory owns a registry; its entries keep registration order, and building one pair
 * combines every loader registered for it. A factory can ask the registry for other loaders while
 * it is being built, and asking for its own pair gives the empty loader rather than endless
 * recursion. Replacing the URL stream factory hands back the factories it removed.
 */
package app.model.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;

import androidx.core.util.Pools;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.signature.ObjectKey;

import integration.UrlStreamLoaderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The model-loader registry and the string and URL loaders, as an image loader wires them. */
@RunWith(RobolectricTestRunner.class)
public class ModelLoaderRegistryTest {

    /** Handles every model and records the ones it loads. */
    static final class RecordingLoader implements ModelLoader {
        /**
         * Each model passed to buildLoadData, in call order; the tests read this to see which
         * loader in a combined set was used.
         */
        final List<Object> models = new ArrayList<>();

        @Override
        public LoadData buildLoadData(Object model, int width, int height, Options options) {
            models.add(model);
            // The key is the model itself, and the fetcher only needs to exist, since nothing here
            // runs it.
            return new LoadData(new ObjectKey(model), new HttpUrlFetcher(new GlideUrl("http://127.0.0.1/"), 1000));
        }

        @Override
        public boolean handles(Object model) {
            return true;
        }
    }

    @Test
    public void registryAnswersDataClassesAndBuildsLoadersPerPair() {
        // The pool of 4 is passed in for the registry's use.
        ModelLoaderFactory factory = new ModelLoaderFactory(new Pools.SimplePool<>(4));
        RecordingLoader streams1 = new RecordingLoader();
        RecordingLoader streams2 = new RecordingLoader();
        RecordingLoader files = new RecordingLoader();
        factory.registry.add(String.class, InputStream.class, r -> streams1);
        factory.registry.add(String.class, File.class, r -> files);
        // A second InputStream factory for String sits behind the first, so there are three
        // entries but only two data classes.
        factory.registry.add(String.class, InputStream.class, r -> streams2);

        // Data classes come back once each, in first-registration order: InputStream, then File,
        // although InputStream was registered twice.
        assertEquals(Arrays.asList(InputStream.class, File.class), factory.getDataClasses(String.class));
        assertSame(files, factory.registry.build(String.class, File.class));
        // buildAll gives one loader per entry, so three here, duplicates included.
        assertEquals(3, factory.registry.buildAll(String.class).size());
        // Two loaders share this pair, so the result combines them.
        ModelLoader combined = factory.registry.build(String.class, InputStream.class);
        assertTrue(combined.handles("a"));
        combined.buildLoadData("a", 10, 10, new Options());
        // Both handle "a", but only the first registered built its load data; the second stayed
        // untouched.
        assertEquals("the first registered loader serves", Arrays.asList("a"), streams1.models);
        assertTrue(streams2.models.isEmpty());

        try {
            factory.registry.build(Integer.class, InputStream.class);
            fail();
        } catch (Registry.NoModelLoaderAvailableException expected) {
            // The message names both the model class and the data class of the pair that has no
            // entry.
            assertEquals("Failed to find any ModelLoaders for model: class java.lang.Integer and data: "
                    + "class java.io.InputStream", expected.getMessage());
        }
    }

    @Test
    public void aFactoryAskingForItsOwnPairGetsTheEmptyLoader() {
        ModelLoaderRegistry registry = new ModelLoaderRegistry(new Pools.SimplePool<>(4));
        ModelLoader[] inner = new ModelLoader[1];
        registry.add(String.class, InputStream.class, r -> {
            // Asking for the pair that is being built from inside its own factory yields
            // EMPTY_MODEL_LOADER.
            inner[0] = r.build(String.class, InputStream.class);
            return new StringUriLoader(inner[0], 0);
        });
        registry.build(String.class, InputStream.class);
        assertSame(ModelLoaderRegistry.EMPTY_MODEL_LOADER, inner[0]);
        // Building the same pair again still works, so the in-progress mark is cleared once the
        // first build ends.
        assertTrue("the entry is usable again", registry.build(String.class, InputStream.class) instanceof StringUriLoader);
    }

    @Test
    public void stringLoaderTurnsPathsAndUrisIntoLoads() {
        RecordingLoader uris = new RecordingLoader();
        // Mode 0 treats the model as a string and delegates the parsed Uri to the inner loader.
        StringUriLoader loader = new StringUriLoader(uris, 0);
        loader.buildLoadData("/sdcard/a.jpg", 1, 1, new Options());
        loader.buildLoadData("content://media/2", 1, 1, new Options());
        loader.buildLoadData("b.jpg", 1, 1, new Options());
        // An empty string gives null, and no Uri reaches the inner loader.
        assertNull(loader.buildLoadData("", 1, 1, new Options()));
        // An absolute path and a relative path both become file Uris, while a string with a scheme
        // is parsed as it stands.
        assertEquals(Arrays.asList(Uri.fromFile(new File("/sdcard/a.jpg")), Uri.parse("content://media/2"),
                Uri.fromFile(new File("b.jpg"))), uris.models);
    }

    @Test
    public void urlLoaderGoesThroughTheReplacedUrlStreamFactory() throws Exception {
        ModelLoaderRegistry registry = new ModelLoaderRegistry(new Pools.SimplePool<>(4));
        LoaderFactory old = r -> new RecordingLoader();
        registry.add(GlideUrl.class, InputStream.class, old);
        // replaceUrlStreamFactory returns the factories it removed for the GlideUrl-to-InputStream
        // pair, here the single old one.
        assertEquals(Arrays.asList(old), registry.replaceUrlStreamFactory(new UrlStreamLoaderFactory()));

        // Mode 1 takes java.net.URL models and passes them on as GlideUrl to the loader now
        // registered for that pair.
        StringUriLoader urls = new StringUriLoader(registry.build(GlideUrl.class, InputStream.class), 1);
        LoadData load = urls.buildLoadData(new URL("http://127.0.0.1/a.png"), 1, 1, new Options());
        assertEquals(new GlideUrl("http://127.0.0.1/a.png"), load.key);
        assertTrue(load.dataFetcher instanceof HttpUrlFetcher);
        try {
            // LoadData rejects a null key with the shown message.
            new LoadData(null, load.dataFetcher);
            fail();
        } catch (NullPointerException expected) {
            assertEquals("Argument must not be null", expected.getMessage());
        }
    }
}
