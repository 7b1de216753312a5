/*
 * Checks three image-decoding helpers in one Robolectric test: IdentityTransformation.INSTANCE
 * returns the same resource object, IgnoringPartialImageListener answers false for a partial
 * image, and ImageSources.asSource throws ClassCastException when given a String.
 */
package image.decode;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.bumptech.glide.load.resource.SimpleResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DecodeHelpersTest {

    @Test
    public void identityKeepsTheResourcePartialImagesFailAndOnlySourcesPass() {
        SimpleResource<String> resource = new SimpleResource<>("image");
        assertSame(resource, IdentityTransformation.INSTANCE.transform(RuntimeEnvironment.getApplication(), resource, 10, 10));
        assertFalse(new IgnoringPartialImageListener().onPartialImage(null));
        try {
            ImageSources.asSource("not a source");
            fail();
        } catch (ClassCastException expected) {
        }
    }
}
