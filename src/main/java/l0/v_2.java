package l0;

/**
 * The payload of the player's event 23: whether silences are now skipped.
 */
public final class v_2 {
    public final boolean skipSilenceEnabled;

    public v_2(boolean skipSilenceEnabled) {
        this.skipSilenceEnabled = skipSilenceEnabled;
    }
}
