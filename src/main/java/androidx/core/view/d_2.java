package androidx.core.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/** Builds a ContentInfoCompat from a clip (b) and its source (c; 2 is an input method). */
public class d_2 implements c_2 {

    public ClipData b;
    public int c;
    private Uri linkUri;
    private Bundle extras;

    @Override
    public void u(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ContentInfoCompat d() {
        return new ContentInfoCompat.Builder(b, c).setLinkUri(linkUri).setExtras(extras).build();
    }
}
