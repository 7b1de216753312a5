package extractor;

/** What a seek needs to know of a stream's samples: how many there are and how many per second. */
public final class SeekMap {

    public final long sampleRate;
    public final long totalSamples;

    /**
     * Duration in seconds is totalSamples / sampleRate: 441000 samples at 44100 give 10.
     */
    public SeekMap(long sampleRate, long totalSamples) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
    }
}
