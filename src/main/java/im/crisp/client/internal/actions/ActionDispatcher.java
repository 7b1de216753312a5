package im.crisp.client.internal.actions;

import com.google.gson.JsonObject;

import im.crisp.client.internal.socket.SocketClient;

/**
 * [INTERNAL] Sends the user's answers in the chat (game, rating) to the relay.
 */
public final class ActionDispatcher {

    private static final ActionDispatcher INSTANCE = new ActionDispatcher();

    public static ActionDispatcher getInstance() {
        return INSTANCE;
    }

    private boolean send(String event, JsonObject data) {
        SocketClient socket = SocketClient.getConnected();
        return socket != null && socket.send(event, data);
    }

    private void answer(String event, String value) {
        JsonObject data = new JsonObject();
        data.addProperty("value", value);
        send(event, data);
    }

    public void rate() {
        answer("feedback:answer", "rate");
    }

    public void ignoreRate() {
        answer("feedback:answer", "ignore");
    }
}
