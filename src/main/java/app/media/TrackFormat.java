package app.media;

/** A track's format; drmData is null for clear content. */
public final class TrackFormat {

    /**
     * The array is stored as given, so later writes to it show up in this format.
     */
    public final byte[] drmData;

    public TrackFormat(byte[] drmData) {
        this.drmData = drmData;
    }
}
