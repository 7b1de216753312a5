/*
 * Turns the public API's calls into relay events sent on the socket that is open at that moment; a
 * call made while no socket is open is neither sent nor queued. Most calls put one value under a
 * single key of the event's data object, and those returning a boolean report whether the frame
 * was accepted. The helpdesk methods only dispatch local events through EventManager, while
 * pushMessages both dispatches and sends.
 */
package im.crisp.client.internal.socket;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import im.crisp.client.external.data.Company;
import im.crisp.client.external.data.SessionEvent;
import im.crisp.client.external.data.message.Message;
import im.crisp.client.external.data.message.content.Content;
import im.crisp.client.internal.action.HelpdeskRequests;
import im.crisp.client.internal.action.PurgeRequest;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.event.EventManager;
import im.crisp.client.internal.model.ConversationEvent;

import java.net.URL;
import java.util.List;

/**
 * [INTERNAL] Sends the public API's calls to the relay over the open socket. Each send reports whether
 * a socket was open to take it.
 */
public final class ApiSender {

    private static final ApiSender INSTANCE = new ApiSender();

    private final Gson gson = new Gson();

    public static ApiSender getInstance() {
        return INSTANCE;
    }

    /**
     * Yields false when no socket is open or when the socket refuses the frame. For example,
     * setNickname("x") sends the event user:set_nickname with data {"nickname": "x"}.
     */
    private boolean send(String event, String key, JsonElement value) {
        SocketClient socket = SocketClient.getConnected();
        JsonObject data = new JsonObject();
        data.add(key, value);
        return socket != null && socket.send(event, data);
    }

    /**
     * The request's contents are not read; the relay always gets the fixed data {"purge": true}.
     */
    public void resetChat(PurgeRequest request) {
        send(PurgeRequest.EVENT, "purge", new JsonPrimitive(true));
    }

    /**
     * Wraps the single pair in an object and sends it as session data; the send's result is not
     * passed back to the caller.
     */
    public void setSessionBool(String key, boolean value) {
        JsonObject data = new JsonObject();
        data.addProperty(key, value);
        setSessionData(data);
    }

    public void setSessionInt(String key, int value) {
        JsonObject data = new JsonObject();
        data.addProperty(key, value);
        setSessionData(data);
    }

    public void setSessionString(String key, String value) {
        JsonObject data = new JsonObject();
        data.addProperty(key, value);
        setSessionData(data);
    }

    /**
     * A deep copy is sent, so the caller's object is not shared with the outgoing frame.
     */
    public boolean setSessionData(JsonObject data) {
        return send("session:set_data", "data", data.deepCopy());
    }

    /**
     * Unlike the other setters, this puts two keys, segments and reset, directly at the top level
     * of data rather than under one key.
     */
    public boolean setSegments(List<String> segments, boolean reset) {
        SocketClient socket = SocketClient.getConnected();
        JsonObject data = new JsonObject();
        data.add("segments", gson.toJsonTree(segments));
        data.addProperty("reset", reset);
        return socket != null && socket.send("session:set_segments", data);
    }

    public void pushEvents(List<SessionEvent> events) {
        send("session:push_events", "events", gson.toJsonTree(events));
    }

    /**
     * Local messages: shown in the user's chat as if the operator sent them.
     */
    public void pushMessages(List<Content> contents) {
        JsonArray messages = new JsonArray();
        for (Content content : contents) {
            // Each content becomes a message from the operator, stamped with the current time.
            // Local listeners hear of each message at once, one dispatch per content, before the
            // whole batch goes to the relay in a single message:show event. An empty list still
            // sends that event, with an empty array.
            Message message = new Message(Message.Type.of(content), "operator", System.nanoTime(), System.currentTimeMillis(), content);
            messages.add(message.toJson());
            EventManager.getInstance().dispatch(listener -> listener.onMessageReceived(new ChatMessage(message)));
        }
        send("message:show", "messages", messages);
    }

    public void updatePushToken(Context context, String token) {
        send("push:token", "token", new JsonPrimitive(token));
    }

    public boolean setAvatar(URL avatar) {
        return send("user:set_avatar", "avatar", new JsonPrimitive(avatar.toString()));
    }

    public boolean setCompany(Company company) {
        return send("user:set_company", "company", gson.toJsonTree(company));
    }

    public boolean setEmail(String email) {
        return send("user:set_email", "email", new JsonPrimitive(email));
    }

    public boolean setNickname(String nickname) {
        return send("user:set_nickname", "nickname", new JsonPrimitive(nickname));
    }

    public boolean setPhone(String phone) {
        return send("user:set_phone", "phone", new JsonPrimitive(phone));
    }

    /**
     * Only local listeners are told; nothing reaches the relay.
     */
    public void openHelpdeskArticle(HelpdeskRequests.HelpdeskArticle article) {
        EventManager.getInstance().dispatch(listener -> listener.onConversationSelected(new ConversationEvent.Conversation(article)));
    }

    public void openHelpdesk() {
        EventManager.getInstance().dispatch(listener -> listener.onHelpdeskOpened(true));
    }
}
