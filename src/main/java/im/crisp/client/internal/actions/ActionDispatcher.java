/*
 * Turns the user's chat answers into socket events. Game and feedback picks go out as a single
 * value. Text fields go out as draft or submit events carrying the message fingerprint, field id
 * and value. Every send uses the socket connected at that moment and is dropped silently when none
 * is connected. The last draft sent is kept so that prepareTextMessageSubmit can clear it on the
 * relay before the final value goes out.
 */
package im.crisp.client.internal.actions;

import com.google.gson.JsonObject;

import im.crisp.client.internal.content.TextMessage;
import im.crisp.client.internal.data.MessageContent;
import im.crisp.client.internal.socket.SocketClient;

/**
 * [INTERNAL] Sends the user's answers in the chat (game, rating, text questions) to the relay.
 */
public final class ActionDispatcher {

    private static final ActionDispatcher INSTANCE = new ActionDispatcher();

    /**
     * Payload of the most recent field:draft, or null after a submit or a clear. One slot serves
     * all fields, so only the latest draft is remembered.
     */
    private JsonObject lastDraft;

    public static ActionDispatcher getInstance() {
        return INSTANCE;
    }

    private boolean send(String event, JsonObject data) {
        SocketClient socket = SocketClient.getConnected();
        // Returns false when no socket is connected or the send fails; the callers here ignore the
        // result.
        return socket != null && socket.send(event, data);
    }

    private void answer(String event, String value) {
        JsonObject data = new JsonObject();
        data.addProperty("value", value);
        send(event, data);
    }

    public void pollPossible() {
        answer("game:answer", MessageContent.Pick.PollPickValues.getPickValue(MessageContent.Pick.PollPickValues.POSSIBLE));
    }

    public void pollAlreadyPlayedOrDeclined() {
        answer("game:answer", MessageContent.Pick.PollPickValues.getPickValue(MessageContent.Pick.PollPickValues.ALREADY_PLAYED_OR_DECLINED));
    }

    /**
     * Clears the draft that the relay shows the operator, before the answer is sent.
     */
    public void prepareTextMessageSubmit() {
        if (lastDraft != null) {
            // Adding a null element stores JsonNull, so the relay receives value: null for the
            // same fingerprint and field id.
            lastDraft.add("value", null);
            send("field:draft", lastDraft);
            lastDraft = null;
        }
    }

    public void submitTextMessage(long messageId, TextMessage message) {
        field("field:submit", messageId, message, message.getValue());
    }

    /**
     * Sends the draft being typed; {@code submitted} tells that it is the final value.
     */
    public void updateTextMessage(long messageId, TextMessage message, boolean submitted) {
        // With submitted true, the draft text goes out as field:submit, taken from getDraft rather
        // than from getValue as in submitTextMessage.
        field(submitted ? "field:submit" : "field:draft", messageId, message, message.getDraft());
    }

    private void field(String event, long messageId, TextMessage message, String value) {
        JsonObject data = new JsonObject();
        data.addProperty("fingerprint", messageId);
        data.addProperty("id", message.getId());
        data.addProperty("value", value);
        send(event, data);
        // A submit drops the remembered draft, so a later prepareTextMessageSubmit sends nothing
        // for it.
        lastDraft = event.equals("field:draft") ? data : null;
    }

    public void rate() {
        answer("feedback:answer", MessageContent.Pick.RatePickValues.getPickValue(MessageContent.Pick.RatePickValues.RATE));
    }

    public void ignoreRate() {
        answer("feedback:answer", MessageContent.Pick.RatePickValues.getPickValue(MessageContent.Pick.RatePickValues.IGNORE));
    }
}
