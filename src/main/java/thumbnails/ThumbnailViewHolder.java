/*
 * Row holder whose constructor only passes the view on, so image stays null until something
 * outside assigns it.
 */
package thumbnails;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;

    public ThumbnailViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
