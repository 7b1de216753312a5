package app.mediacodec;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/** A codec used synchronously; below API 21 its buffers are kept as the arrays it gave at start. */
public final class SyncCodecAdapter implements CodecAdapter {

    public MediaCodec codec;
    /**
     * Below API 21, the codec's buffer indexes point into these arrays.
     */
    public ByteBuffer[] inputBuffers;
    public ByteBuffer[] outputBuffers;
}
