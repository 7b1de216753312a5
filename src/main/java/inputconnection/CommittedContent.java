package inputconnection;

import androidx.core.view.inputmethod.InputContentInfoCompat;

/** Content committed through an input connection. */
public final class CommittedContent {

    /**
     * Kept exactly as given; nothing here requests or releases its permission.
     */
    public final InputContentInfoCompat info;

    public CommittedContent(InputContentInfoCompat info) {
        this.info = info;
    }
}
