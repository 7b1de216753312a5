/*
 * Shows one prompt option as a checkable button, and turns a click on it into that option being
 * marked selected and handed to the listener as the user's answer.
 */
package im.crisp.client.internal.messages;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import im.crisp.client.internal.content.PickMessage;

/**
 * [INTERNAL] One option of a prompt, as a button.
 */
final class PickOptionViewHolder extends RecyclerView.ViewHolder {

    private final Listener listener;

    PickOptionViewHolder(View itemView, Listener listener) {
        super(itemView);
        this.listener = listener;
    }

    /**
     * The button mirrors the option's current selected flag, and enabled false leaves the option
     * visible but not clickable. A new click listener is set on each bind, so a recycled row
     * reports the option it now shows.
     */
    void bind(PickMessage.Option option, boolean enabled) {
        MaterialButton button = (MaterialButton) itemView;
        button.setText(option.getLabel());
        button.setChecked(option.isSelected());
        button.setEnabled(enabled);
        button.setOnClickListener(new ActionClickListener(this, option, 1));
    }

    /**
     * The option is marked selected before the listener sees it, so the answer it binds already
     * carries the picked state.
     */
    public static void onOptionClick(PickOptionViewHolder holder, PickMessage.Option option, View v) {
        option.setSelected(true);
        holder.listener.bindAnswer(v.getContext(), option);
    }

    interface Listener {
        void bindAnswer(Context context, PickMessage.Option option);
    }
}
