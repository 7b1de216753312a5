package app.mediacodec;

import android.media.MediaCodecInfo;

/** The device's codecs and what they can do. */
public interface CodecListSource {

    int getCodecCount();

    /**
     * index runs from 0 to getCodecCount() - 1.
     */
    MediaCodecInfo getCodecInfoAt(int index);

    /** Whether secure decoders are listed on their own instead of as a feature of a plain one. */
    boolean secureDecodersExplicit();

    boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities);

    /**
     * Unlike a supported feature, a required feature limits the codec to uses that request it.
     */
    boolean isFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities capabilities);
}
