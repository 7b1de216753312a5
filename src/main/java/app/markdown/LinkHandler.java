package app.markdown;

import android.view.View;

/** Opens a link tapped in a view. */
public interface LinkHandler {

    void resolve(View view, String link);
}
