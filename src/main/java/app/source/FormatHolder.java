package app.source;

/** Holds the format of the next sample that a sample source reads. */
public final class FormatHolder {
}
