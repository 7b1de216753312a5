package media;

/** The title and similar details of what is playing. */
public final class MediaMetadata {
}
