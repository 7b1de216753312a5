package media;

/** Timed metadata found in a stream. */
public final class Metadata {
}
