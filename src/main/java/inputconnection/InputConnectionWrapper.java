package inputconnection;

import androidx.core.view.inputmethod.InputContentInfoCompat;

/** Content committed through an input connection. */
public final class InputConnectionWrapper {

    public final InputContentInfoCompat info;

    public InputConnectionWrapper(InputContentInfoCompat info) {
        this.info = info;
    }
}
