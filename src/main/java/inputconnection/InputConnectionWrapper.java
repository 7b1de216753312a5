package inputconnection;

import inputcontent.ContentInfoCompat;

/** Content committed through an input connection. */
public final class InputConnectionWrapper {

    public final ContentInfoCompat info;

    public InputConnectionWrapper(ContentInfoCompat info) {
        this.info = info;
    }
}
