/*
 * Holds one category row and looks up its checkbox once, when the holder is created, so each bind
 * reuses it.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.obvitec.bukankhodro.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final CheckBox checkBox;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        checkBox = itemView.findViewById(R.id.cbCategory);
    }
}
