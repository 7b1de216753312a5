/*
 * Draws the header and keeps its title and switch label in step with the current mode and the
 * settings held in the session store. Clicks become events on the shared event manager, and close
 * finishes the activity. While resumed it listens for settings and redraws through setMode.
 */
package im.crisp.client.internal.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.event.EventManager;
import im.crisp.client.internal.lists.OperatorAdapter;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.storage.SessionStore;
import im.crisp.client.internal.theme.WidgetTheme;
import im.crisp.client.internal.util.LifecycleUtils;
import im.crisp.client.internal.util.MainThread;

/**
 * [INTERNAL] The chat's header: the title of what shows (chat, helpdesk, a link, the game), the switch
 * between chat and helpdesk, the operators, the contact channels, feedback, and close.
 */
public final class HeaderFragment extends Fragment implements EventManager.Listener {

    private TextView title;
    private RecyclerView operators;
    private TextView switchButton;
    /**
     * Kept so setMode can run before the view exists and onCreateView draws it later; the switch
     * reads it to choose its event.
     */
    private Mode mode = Mode.CHAT;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.crisp_sdk_fragment_header, container, false);
        title = view.findViewById(R.id.crisp_sdk_header_title);
        operators = view.findViewById(R.id.crisp_sdk_header_operators);
        operators.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        switchButton = view.findViewById(R.id.crisp_sdk_header_switch);
        EventManager events = EventManager.getInstance();
        // The mode is read at click time, so in CHAT the switch opens the helpdesk (with true) and
        // in HELPDESK it requests the chat.
        switchButton.setOnClickListener(v -> events.dispatch(mode == Mode.CHAT
                ? listener -> listener.onHelpdeskOpened(true) : EventManager.Listener::onChatRequested));
        view.findViewById(R.id.crisp_sdk_header_channels).setOnClickListener(v -> {
            // Settings are read on each click; with none stored yet the click does nothing.
            SettingsEvent settings = SessionStore.getInstance(requireContext()).getSettingsEvent();
            if (settings != null) {
                events.dispatch(listener -> listener.onChannelsReceived(settings.getChannels()));
            }
        });
        view.findViewById(R.id.crisp_sdk_header_feedback).setOnClickListener(
                v -> events.dispatch(EventManager.Listener::onFeedbackToggled));
        view.findViewById(R.id.crisp_sdk_header_close).setOnClickListener(v -> requireActivity().finish());
        setMode(mode);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added on resume and removed on pause, so settings that arrive while paused don't redraw
        // the header until setMode runs again.
        EventManager.getInstance().addListener(this);
    }

    @Override
    public void onPause() {
        EventManager.getInstance().removeListener(this);
        super.onPause();
    }

    /**
     * The website's settings bring its name, texts and operators.
     */
    @Override
    public void onSettingsReceived(SettingsEvent settings) {
        // Posted to the main thread and skipped when the fragment is no longer added, is being
        // removed or its activity is finishing.
        MainThread.post(() -> {
            if (LifecycleUtils.isAlive(this)) {
                setMode(mode);
            }
        });
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        if (title == null) {
            return;
        }
        SettingsEvent settings = SessionStore.getInstance(requireContext()).getSettingsEvent();
        WidgetTheme theme = settings != null ? settings.getTheme() : null;
        if (settings != null) {
            operators.setAdapter(new OperatorAdapter(settings.getOperators(), settings.getOperators().size()));
        }
        // The title falls back in order: the theme's text for the mode, then for CHAT only the
        // website name, then the built-in string; HELPDESK with no theme text shows
        // crisp_sdk_header_helpdesk even when settings exist.
        String text = theme == null ? null : mode == Mode.CHAT ? theme.getHeaderModeChat() : theme.getHeaderModeHelpdesk();
        if (text == null && mode == Mode.CHAT && settings != null) {
            text = settings.getWebsite();
        }
        title.setText(text != null ? text : getString(mode == Mode.CHAT ? R.string.crisp_sdk_header_chat : R.string.crisp_sdk_header_helpdesk));
        // The switch is labelled with the other mode, the one a click moves to.
        switchButton.setText(mode == Mode.CHAT ? R.string.crisp_sdk_header_helpdesk : R.string.crisp_sdk_header_chat);
    }

    /**
     * These overwrite the title without changing the mode and need the view created, since title
     * is used without a null check; the next setMode restores the mode's title.
     */
    public void showLinkHeader(String readKey) {
        title.setText(readKey);
    }

    public void showLinkHeader() {
        title.setText(R.string.crisp_sdk_header_link);
    }

    public void showGameHeader() {
        title.setText(R.string.crisp_sdk_header_game);
    }

    public enum Mode {
        CHAT, HELPDESK
    }
}
