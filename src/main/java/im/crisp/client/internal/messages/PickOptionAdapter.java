/*
 * Shows a prompt's options and leaves them enabled only until one is picked. The picked flag
 * starts true if any option arrives already selected. onPicked sets the flag and rebinds every
 * row, and each bind passes the opposite of the flag as the row's enabled state.
 */
package im.crisp.client.internal.messages;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.content.PickMessage;

import java.util.List;

/**
 * [INTERNAL] The options of a prompt; once one is picked, all are disabled.
 */
final class PickOptionAdapter extends RecyclerView.Adapter<PickOptionViewHolder> {

    private final List<PickMessage.Option> options;
    private final PickOptionViewHolder.Listener listener;
    private boolean picked;

    PickOptionAdapter(List<PickMessage.Option> options, PickOptionViewHolder.Listener listener) {
        this.options = options;
        this.listener = listener;
        // One selected option is enough to disable the whole prompt, so a new adapter for a prompt
        // already answered shows it disabled.
        for (PickMessage.Option option : options) {
            picked |= option.isSelected();
        }
    }

    /**
     * Nothing clears the flag again, so once an option is picked the options stay disabled for the
     * rest of this adapter's life.
     */
    void onPicked() {
        picked = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public PickOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PickOptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.crisp_sdk_row_pick_option, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(PickOptionViewHolder holder, int position) {
        holder.bind(options.get(position), !picked);
    }
}
