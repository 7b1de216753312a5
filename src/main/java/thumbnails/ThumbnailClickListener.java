package thumbnails;

import android.view.View;

import app.adapters.MultiTypeAdapter;
import app.gallery.OnImageClickListener;

/**
 * Tells the gallery's listener which thumbnail was tapped; kind 0 is the only one.
 */
public final class ThumbnailClickListener implements View.OnClickListener {
    /**
     * Captured when the listener is made, so a row that moves afterwards still reports its old
     * position.
     */
    public final int position;
    public final int kind;
    public final MultiTypeAdapter adapter;

    public ThumbnailClickListener(int position, int kind, MultiTypeAdapter adapter) {
        this.position = position;
        this.kind = kind;
        this.adapter = adapter;
    }

    /**
     * Throws ClassCastException when the adapter's listener is not an OnImageClickListener.
     */
    @Override
    public final void onClick(View v) {
        ((OnImageClickListener) adapter.listener).onImageClick(position);
    }
}
