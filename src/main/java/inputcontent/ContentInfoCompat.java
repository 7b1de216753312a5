package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/** Content that a keyboard offers to insert (API 25 and above): a content URI, its type and a link. */
public final class ContentInfoCompat {

    private final InputContentInfo info;

    public ContentInfoCompat(InputContentInfo info) {
        this.info = info;
    }

    /** Asks for temporary read access to the content URI. */
    public void requestPermission() {
        info.requestPermission();
    }

    public Object getInfo() {
        return info;
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }

    public Uri getContentUri() {
        return info.getContentUri();
    }

    public Uri getLinkUri() {
        return info.getLinkUri();
    }
}
