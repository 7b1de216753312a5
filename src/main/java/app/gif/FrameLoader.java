package app.gif;

import com.bumptech.glide.gifdecoder.GifDecoder;

/** Loads an animated image's frames through its decoder, which holds the source data. */
public final class FrameLoader {

    /**
     * The field is public and final, so the decoder stays fixed for the loader's whole life.
     */
    public final GifDecoder decoder;

    public FrameLoader(GifDecoder decoder) {
        this.decoder = decoder;
    }
}
