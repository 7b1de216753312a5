package image.decode;

import android.graphics.ImageDecoder;

/**
 * A {@link ImageDecoder.OnPartialImageListener} that returns {@code false}.
 */
public final class IgnoringPartialImageListener implements ImageDecoder.OnPartialImageListener {

    @Override
    public final boolean onPartialImage(ImageDecoder.DecodeException e) {
        // Returning false makes the decode fail instead of showing the incomplete image.
        return false;
    }
}
