/*
 * Shows the chat, sends the user's text and files over the relay, and lists the messages the relay
 * and local code add. In onCreate it joins EventManager and asks SocketClient for a connection,
 * subscribing to the socket once it opens. onDestroy leaves EventManager and unsubscribes from the
 * socket if it is still open. Received and sent messages come back through EventManager callbacks
 * and are appended to the list. One WebView overlay serves both a link and the game, and two flags
 * tell which one is shown.
 */
package im.crisp.client.internal.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.external.Crisp;
import im.crisp.client.external.data.message.Message;
import im.crisp.client.external.data.message.content.Content;
import im.crisp.client.external.data.message.content.FileContent;
import im.crisp.client.external.data.message.content.TextContent;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.event.EventManager;
import im.crisp.client.internal.media.MediaAttachment;
import im.crisp.client.internal.messages.MessageListAdapter;
import im.crisp.client.internal.outbound.OutgoingMessage;
import im.crisp.client.internal.payload.InboundEvent;
import im.crisp.client.internal.socket.SocketClient;
import im.crisp.client.internal.util.LifecycleUtils;

/**
 * [INTERNAL] The chat: the messages, the composer, and an overlay for an opened link or the game. It
 * holds the relay connection while it lives and offers a retry when the relay fails.
 */
public final class ChatFragment extends Fragment implements EventManager.Listener {

    private static final String GAME_URL = "https://game.example/";

    private final MessageListAdapter adapter = new MessageListAdapter();
    /**
     * Only a socket error after the open matters here, and it leads to the retry offer; the
     * socket's other callbacks are ignored.
     */
    private final SocketClient.SocketListener socketListener = new SocketClient.SocketListener() {
        @Override
        public void onOpen() {}

        @Override
        public void onEvent(InboundEvent event) {}

        @Override
        public void onClose() {}

        @Override
        public void onError(Throwable e) {
            showRetry();
        }
    };
    private RecyclerView list;
    private WebView overlay;
    /**
     * At most one of linkOpen and gameOpen is true at a time, and both are false until an overlay
     * is opened or after closeOverlays.
     */
    private boolean linkOpen;
    private boolean gameOpen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventManager.getInstance().addListener(this);
        // Connecting starts before the view exists, so messages can arrive while list is still
        // null; add allows for that.
        connect();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.crisp_sdk_fragment_chat, container, false);
        list = view.findViewById(R.id.crisp_sdk_chat_messages);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        overlay = view.findViewById(R.id.crisp_sdk_chat_overlay);
        EditText input = view.findViewById(R.id.crisp_sdk_chat_input);
        // Text is trimmed, and blank input sends nothing and stays in the box. The box is cleared
        // once a send was tried, even if that send failed.
        view.findViewById(R.id.crisp_sdk_chat_send).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                send(new TextContent(text));
                input.setText(null);
            }
        });
        // The button only announces the toggle; the picked file comes back through onMediaPicked.
        view.findViewById(R.id.crisp_sdk_chat_attach).setOnClickListener(
                v -> EventManager.getInstance().dispatch(EventManager.Listener::onMediaToggled));
        return view;
    }

    @Override
    public void onDestroy() {
        EventManager.getInstance().removeListener(this);
        SocketClient socket = SocketClient.getConnected();
        if (socket != null) {
            socket.unsubscribe(socketListener);
        }
        super.onDestroy();
    }

    /**
     * Also used by the retry dialog. Each call may open a new socket if the previous one ended,
     * and the listener is subscribed only once that socket opens.
     */
    private void connect() {
        SocketClient.connect(new SocketClient.ConnectCallback() {
            @Override
            public void onConnected(SocketClient socket) {
                socket.subscribe(socketListener);
            }

            @Override
            public void onError(Throwable e) {
                showRetry();
            }
        });
    }

    private void showRetry() {
        // Skips fragments that are no longer alive, since requireParentFragment needs an attached
        // fragment. The parent must be a ChatHostFragment, or the cast fails.
        if (LifecycleUtils.isAlive(this)) {
            ((ChatHostFragment) requireParentFragment()).showRetryDialog(this::connect);
        }
    }

    private void send(Content content) {
        // The message is marked as coming from the user and stamped with the current time. It is
        // sent only when a socket is open and accepts the frame. Listeners get onMessageSent or
        // onMessageFailed first and onMessageQueued after, in both cases. Only onMessageSent
        // appends it to this list, so a failed message is not shown here.
        Message message = new Message(Message.Type.of(content), "user", System.nanoTime(), System.currentTimeMillis(), content);
        ChatMessage chatMessage = new ChatMessage(message);
        SocketClient socket = SocketClient.getConnected();
        if (socket != null && socket.send("message:send", message.toJson())) {
            Crisp.dispatchMessageSent(message);
            EventManager.getInstance().dispatch(listener -> listener.onMessageSent(chatMessage));
        } else {
            EventManager.getInstance().dispatch(listener -> listener.onMessageFailed(chatMessage));
        }
        EventManager.getInstance().dispatch(listener -> listener.onMessageQueued(new OutgoingMessage(chatMessage)));
    }

    /**
     * A picked file goes to the relay first; the user's file message then carries the address it got there.
     */
    @Override
    public void onMediaPicked(MediaAttachment media) {
        // If the upload fails, nothing is sent and no failure event is dispatched.
        SocketClient.upload(media, url -> send(new FileContent(media.getName(), url, media.getType())));
    }

    @Override
    public void onMessageReceived(ChatMessage message) {
        add(message);
    }

    @Override
    public void onMessageSent(ChatMessage message) {
        add(message);
    }

    private void add(ChatMessage message) {
        adapter.add(message);
        if (list != null) {
            // Scrolls to the new last item; for example, after the third message the position is
            // 2.
            list.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public void closeOverlays() {
        linkOpen = false;
        gameOpen = false;
        // The overlay is hidden, but the page it loaded is kept.
        overlay.setVisibility(View.GONE);
    }

    public void openLink(String url) {
        linkOpen = true;
        gameOpen = false;
        // The page starts loading before the overlay is shown.
        overlay.loadUrl(url);
        overlay.setVisibility(View.VISIBLE);
    }

    public void openGame() {
        // openLink sets linkOpen, so the two lines after it switch the flags so that only the game
        // counts as open.
        openLink(GAME_URL);
        linkOpen = false;
        gameOpen = true;
    }

    public boolean isLinkOpen() {
        return linkOpen;
    }

    public boolean isGameOpen() {
        return gameOpen;
    }
}
