/*
 * Holds a slide's foreground image, blurred background image, title and subtitle, which
 * MultiTypeAdapter assigns in slider mode after inflation.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SliderViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public ImageView backgroundImage;
    public TextView title;
    public TextView subtitle;

    public SliderViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
