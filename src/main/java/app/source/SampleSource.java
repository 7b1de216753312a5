package app.source;

import java.io.IOException;

import app.decoder.InputBuffer;

/** Hands a track's samples to a renderer. */
public interface SampleSource {

    boolean isReady();

    void maybeThrowError() throws IOException;

    /** -4 when a buffer was read. */
    int readData(FormatHolder formatHolder, InputBuffer buffer, int readFlags);

    int skipData(long positionUs);
}
