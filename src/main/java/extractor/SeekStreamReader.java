package extractor;

import java.io.EOFException;

import streams.StreamException;

/** Reads the timestamps of one stream format for a position search. */
public interface SeekStreamReader {

    /** Peeks from the input's position for the first timestamp and compares it with targetTime. */
    SeekResult searchForTimestamp(ExtractorInput input, long targetTime) throws StreamException, EOFException;

    /**
     * Marks the end of a search; what it releases is up to each reader.
     */
    void onSeekFinished();
}
