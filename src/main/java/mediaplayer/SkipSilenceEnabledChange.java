package mediaplayer;

/**
 * The payload of the player's event 23: whether silences are now skipped.
 */
public final class SkipSilenceEnabledChange {
    public final boolean skipSilenceEnabled;

    /**
     * Holds a copied boolean, so later changes to the settings do not alter it.
     */
    public SkipSilenceEnabledChange(boolean skipSilenceEnabled) {
        this.skipSilenceEnabled = skipSilenceEnabled;
    }
}
