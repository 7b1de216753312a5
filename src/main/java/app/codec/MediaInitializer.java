package app.codec;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

/** Points a retriever or an extractor at a video's data, whose type depends on the variant. */
public interface MediaInitializer {

    void initializeRetriever(MediaMetadataRetriever retriever, Object data);

    /**
     * Unlike the retriever call, this one may throw IOException, so callers must handle an open
     * that fails.
     */
    void initializeExtractor(MediaExtractor extractor, Object data) throws IOException;
}
