/*
 * Shows the rating panel; either button records the user's choice through the action dispatcher,
 * then dispatches the same feedback toggle event that the header's feedback button sends.
 */
package im.crisp.client.internal.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import im.crisp.client.R;
import im.crisp.client.internal.actions.ActionDispatcher;
import im.crisp.client.internal.event.EventManager;

/**
 * [INTERNAL] The panel that asks the user to rate the conversation.
 */
public final class FeedbackFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.crisp_sdk_fragment_feedback, container, false);
        view.findViewById(R.id.crisp_sdk_feedback_rate).setOnClickListener(v -> close(true));
        view.findViewById(R.id.crisp_sdk_feedback_ignore).setOnClickListener(v -> close(false));
        return view;
    }

    private void close(boolean rate) {
        // Both branches fall through to the same toggle dispatch, so the choice always goes out
        // before listeners hear that the panel was toggled.
        if (rate) {
            ActionDispatcher.getInstance().rate();
        } else {
            ActionDispatcher.getInstance().ignoreRate();
        }
        EventManager.getInstance().dispatch(EventManager.Listener::onFeedbackToggled);
    }
}
