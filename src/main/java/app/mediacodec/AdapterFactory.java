package app.mediacodec;

import java.io.IOException;

/** Creates, configures and starts a codec for a configuration. */
public interface AdapterFactory {

    /**
     * Returns a codec that is already started; IOException means no codec could be made.
     */
    CodecAdapter createAdapter(CodecConfiguration configuration) throws IOException;
}
