/*
 * Shows the given contact channels as a horizontal scrolling list through ChannelAdapter. The list
 * is built in code, with no layout file.
 */
package im.crisp.client.internal.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.internal.channels.Channels;
import im.crisp.client.internal.lists.ChannelAdapter;

import java.util.List;

/**
 * [INTERNAL] The panel of the website's contact channels.
 */
public final class ChannelsFragment extends Fragment {

    /**
     * Held as given, not copied, so the caller and this fragment share the same list.
     */
    private final List<Channels.Channel> channels;

    public ChannelsFragment(List<Channels.Channel> channels) {
        this.channels = channels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each time the view is created, a new RecyclerView and a new adapter are built over the
        // same list.
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        list.setAdapter(new ChannelAdapter(channels));
        return list;
    }
}
