package image.decode;

import android.graphics.ImageDecoder;

public abstract class ImageSources {

    // Fails with a ClassCastException unless the object is an ImageDecoder.Source.
    public static void asSource(Object image) {
        // A null argument passes this cast without throwing.
        ImageDecoder.Source source = (ImageDecoder.Source) image;
    }
}
