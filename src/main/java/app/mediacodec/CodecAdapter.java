package app.mediacodec;

/** A started codec, as the player uses it. */
public interface CodecAdapter {
}
