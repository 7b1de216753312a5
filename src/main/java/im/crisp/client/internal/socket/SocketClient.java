/*
 * Keeps at most one WebSocket to the relay in the static current, opening it on the first connect
 * and forgetting it once it closes or fails. Callbacks that ask before the open wait in a queue
 * until opened runs, and opened first joins the stored session. Each inbound frame is parsed into
 * an InboundEvent and handled in received. The OkHttp listener only posts to the main handler, so
 * opened, received and closed run on the main thread in the order they were posted. upload reaches
 * the same relay over HTTP to store files.
 */
package im.crisp.client.internal.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import im.crisp.client.R;
import im.crisp.client.external.Crisp;
import im.crisp.client.external.Logger;
import im.crisp.client.external.data.message.Message;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.event.EventManager;
import im.crisp.client.internal.media.MediaAttachment;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.payload.InboundEvent;
import im.crisp.client.internal.request.JoinSessionRequest;
import im.crisp.client.internal.storage.SessionStore;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.BufferedSink;
import okio.Okio;

/**
 * [INTERNAL] The one WebSocket to the chat relay (address: the {@code crisp_sdk_relay_url} setting). Frames
 * are JSON {@code {"event": name, "data": {...}}}. On open it joins the stored session of the configured
 * website; the relay's answers reach {@link Crisp}'s hooks first, then the subscribed listeners, on the
 * main thread.
 */
public final class SocketClient {

    public static final String EVENT_MESSAGE_RECEIVED = "message:received";

    private static final Gson GSON = new Gson();
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The single socket, or null before the first connect and after it ends. Being non-null does
     * not mean open; open has to be checked as well.
     */
    private static SocketClient current;

    private final List<ConnectCallback> connectCallbacks = new ArrayList<>();
    /**
     * Copy-on-write, so a listener may subscribe or unsubscribe while the loops below iterate
     * without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<SocketListener> listeners = new CopyOnWriteArrayList<>();
    private final SessionStore store;
    private WebSocket webSocket;
    /**
     * Set only by opened and cleared only by closed.
     */
    private boolean open;

    private SocketClient(Context context) {
        store = SessionStore.getInstance(context);
    }

    /**
     * Hands the open socket to the callback, opening it first when there is none.
     */
    public static void connect(ConnectCallback callback) {
        if (current == null) {
            Context context = Crisp.getAppContext();
            current = new SocketClient(context);
            // The website id is read from the store at this moment, so a website set later only
            // takes effect on the next socket.
            String url = context.getString(R.string.crisp_sdk_relay_url) + "?website_id=" + current.store.getWebsiteId();
            current.webSocket = HTTP.newWebSocket(new Request.Builder().url(url).build(), current.new Connection());
        }
        // A caller that arrives while the socket is still opening waits in connectCallbacks. A
        // second connect before the open adds a second waiter, not a second socket.
        if (current.open) {
            callback.onConnected(current);
        } else {
            current.connectCallbacks.add(callback);
        }
    }

    /**
     * The open socket, or null.
     */
    public static SocketClient getConnected() {
        // A socket that is still opening counts as not connected, so ApiSender and
        // ChatFragment.send drop calls made in that window.
        return current != null && current.open ? current : null;
    }

    public static void disconnect() {
        if (current != null) {
            // close only starts the close handshake. closed(null) runs at once, so current is
            // cleared now and waiters get the "Closed before open" error. The relay's later close
            // or failure for this socket finds current != this and does nothing.
            current.webSocket.close(1000, null);
            current.closed(null);
        }
    }

    /**
     * Posts the file to the relay's {@code upload} path beside the socket's (its name as a parameter, its type
     * as the body's); the address the relay answers with, where it serves the file, reaches the callback on
     * the main thread. A failed upload is logged and goes no further.
     */
    public static void upload(MediaAttachment media, Consumer<String> uploaded) {
        Context context = Crisp.getAppContext();
        // A relay address with the ws scheme becomes http, and wss becomes https. upload is then
        // resolved as a relative reference, so it replaces the path's last segment unless the path
        // ends in a slash.
        HttpUrl url = HttpUrl.get(context.getString(R.string.crisp_sdk_relay_url).replaceFirst("^ws", "http"))
                .newBuilder("upload").addQueryParameter("name", media.getName()).build();
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                // Without a media type, the body is sent with no Content-Type.
                return media.getType() != null ? MediaType.parse(media.getType()) : null;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // The stream is opened only when OkHttp writes the body, on its own thread, and is
                // closed after each write.
                try (InputStream in = context.getContentResolver().openInputStream(media.getUri())) {
                    sink.writeAll(Okio.source(in));
                }
            }
        };
        HTTP.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is taken as the address text. An answer that is not a success
                // goes to onFailure below, so it ends in the same log line as a network error.
                String address = response.body().string();
                if (response.isSuccessful()) {
                    MAIN.post(() -> uploaded.accept(address));
                } else {
                    onFailure(call, new IOException("Upload refused: " + response.code()));
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // There is no retry and no callback, so uploaded is never called for this file.
                Crisp.log(Logger.Level.WARN, "Crisp", "Unable to upload " + media.getName() + ": " + e);
            }
        });
    }

    public void subscribe(SocketListener listener) {
        listeners.add(listener);
    }

    public void unsubscribe(SocketListener listener) {
        listeners.remove(listener);
    }

    public boolean emit(JoinSessionRequest request) {
        return send(JoinSessionRequest.EVENT, request);
    }

    /**
     * Wraps data as {"event": event, "data": data}. The boolean is OkHttp's, which is false once
     * the socket is closing or closed, or when its outgoing buffer is full.
     */
    public boolean send(String event, Object data) {
        JsonObject frame = new JsonObject();
        frame.addProperty("event", event);
        frame.add("data", GSON.toJsonTree(data));
        return webSocket.send(frame.toString());
    }

    /**
     * open is set first, so getConnected and the callbacks see an open socket. The join is queued
     * before any waiting callback runs, so their sends follow the join on the wire. The waiters
     * are cleared after running, so each runs only once.
     */
    private void opened() {
        open = true;
        Crisp.markSocketConnected();
        emit(new JoinSessionRequest(store.getSessionKey()));
        for (ConnectCallback callback : connectCallbacks) {
            callback.onConnected(this);
        }
        connectCallbacks.clear();
        for (SocketListener listener : listeners) {
            listener.onOpen();
        }
    }

    private void received(InboundEvent event) {
        // Frames posted before this socket was closed or replaced can arrive late; this check
        // drops them.
        if (current != this) {
            return;
        }
        // Each of the three known events is stored or parsed, then handed to Crisp's hooks, then
        // to EventManager. Every event, known or not, then reaches each subscribed listener.
        switch (event.getEventName()) {
            case SessionJoinedEvent.EVENT:
                SessionJoinedEvent joined = GSON.fromJson(event.getData(), SessionJoinedEvent.class);
                // The session is stored before Crisp is told, so anything that reads the store
                // afterwards sees the new session.
                store.setSessionJoinedEvent(joined);
                Crisp.markSessionLoaded(joined.getSessionId());
                EventManager.getInstance().dispatch(listener -> listener.onSessionJoined(joined));
                break;
            case SettingsEvent.EVENT:
                SettingsEvent settings = GSON.fromJson(event.getData(), SettingsEvent.class);
                store.setSettingsEvent(settings);
                Crisp.onSettingsLoaded(settings);
                EventManager.getInstance().dispatch(listener -> listener.onSettingsReceived(settings));
                break;
            case EVENT_MESSAGE_RECEIVED:
                Message message = Message.fromJson(event.getData());
                Crisp.dispatchMessageReceived(message);
                EventManager.getInstance().dispatch(listener -> listener.onMessageReceived(new ChatMessage(message)));
                break;
            default:
                break;
        }
        for (SocketListener listener : listeners) {
            listener.onEvent(event);
        }
    }

    /**
     * Ends this socket once, whether closed or failed; an error before the open goes to the waiting callbacks.
     */
    private void closed(Throwable error) {
        // A second call, for example disconnect followed by the relay's own close, stops here.
        if (current != this) {
            return;
        }
        current = null;
        Crisp.resetConnectionState();
        // Waiters only get an error if the socket never opened. A clean close before the open
        // still reaches them as an IllegalStateException.
        if (!open) {
            for (ConnectCallback callback : connectCallbacks) {
                callback.onError(error != null ? error : new IllegalStateException("Closed before open"));
            }
        }
        open = false;
        // A normal close tells EventManager nothing; only the subscribed listeners hear onClose.
        if (error != null) {
            EventManager.getInstance().dispatch(listener -> listener.onError(error));
        }
        for (SocketListener listener : listeners) {
            if (error != null) {
                listener.onError(error);
            } else {
                listener.onClose();
            }
        }
    }

    public interface ConnectCallback {

        void onConnected(SocketClient socket);

        void onError(Throwable e);
    }

    public interface SocketListener {

        void onOpen();

        void onEvent(InboundEvent event);

        void onClose();

        void onError(Throwable e);
    }

    /**
     * Runs on OkHttp's threads and only posts work to the main handler, where this socket's state
     * is changed.
     */
    private final class Connection extends WebSocketListener {

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            MAIN.post(() -> opened());
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // A frame without data, or with data that is not an object, gets an empty object. The
            // frame must carry event as a string.
            JsonObject frame = GSON.fromJson(text, JsonObject.class);
            JsonObject data = frame.has("data") && frame.get("data").isJsonObject() ? frame.getAsJsonObject("data") : new JsonObject();
            InboundEvent event = new InboundEvent(frame.get("event").getAsString(), data);
            MAIN.post(() -> received(event));
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Answers with the relay's code to complete the close handshake. For example, code
            // 1000 or 1001 becomes closed(null), and listeners get onClose. Code 1011 becomes an
            // IOException that goes to EventManager and to each listener's onError.
            webSocket.close(code, null);
            // a close for other reasons than a normal end or the relay going away is the relay's error
            MAIN.post(() -> closed(code == 1000 || code == 1001 ? null : new IOException("Relay closed: " + code + " " + reason)));
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            MAIN.post(() -> closed(t));
        }
    }
}
