package androidx.core.view;

import android.net.Uri;
import android.os.Bundle;

/** Builds the ContentInfoCompat that a view receives. */
public interface c_2 {

    /** Sets the link URI. */
    void u(Uri linkUri);

    void setExtras(Bundle extras);

    /** Builds the content. */
    ContentInfoCompat d();
}
