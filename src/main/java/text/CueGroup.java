package text;

/** The subtitle cues shown at one time. */
public final class CueGroup {
}
