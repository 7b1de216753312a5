/*
 * Lays out one button row per chat channel. The list is taken at construction and its size is the
 * item count. Each position's channel is handed to a ChannelViewHolder built from the inflated row
 * layout. The list is held by reference and never changed here.
 */
package im.crisp.client.internal.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.channels.Channels;

import java.util.List;

public final class ChannelAdapter extends RecyclerView.Adapter<ChannelViewHolder> {

    private final List<Channels.Channel> channels;

    public ChannelAdapter(List<Channels.Channel> channels) {
        super();
        this.channels = channels;
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        holder.bind(channels.get(position));
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.crisp_sdk_row_channel, parent, false);
        return new ChannelViewHolder(view);
    }
}
