/*
 * Covers the message kinds the chat screen shows for relay events. Each test opens the chat, has
 * the relay push one message:received event to the current session through receive, and works the
 * controls of the row that event produced. It then checks what the relay got back or which
 * activity started. The relay, context, openChat, await and lastRow helpers come from
 * RelayTestBase.
 */
package im.crisp.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import im.crisp.client.external.ChatActivity;
import im.crisp.client.internal.storage.SessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ChatMessagesTest extends RelayTestBase {

    /**
     * content is spliced into the JSON text as given, so callers must pass a complete JSON value;
     * the session key from SessionStore sends the event to the chat just opened.
     */
    private View receive(ChatActivity activity, String type, String content) throws InterruptedException {
        relay.send(SessionStore.getInstance(context).getSessionKey(), "message:received",
                JsonParser.parseString("{\"type\": \"" + type + "\", \"fingerprint\": 42, \"content\": " + content + "}"));
        return lastRow(activity);
    }

    /**
     * Waits until at least one event of that name has arrived, then returns the latest one.
     */
    private JsonObject lastReceived(String event) throws InterruptedException {
        await(() -> !relay.received(event).isEmpty());
        return relay.received(event).get(relay.received(event).size() - 1);
    }

    /**
     * Returns the laid-out child at that index of the picker's list, which matches the choice
     * order while all choices are on screen.
     */
    private static View option(View row, int index) {
        return ((RecyclerView) row.findViewById(R.id.crisp_sdk_pick_picker)).getChildAt(index);
    }

    @Test
    public void anAudioMessagePlaysAndChangesSpeed() throws Exception {
        Uri voice = Uri.parse("https://cdn.example/voice.mp3");
        // Registering a 3000 ms length for the address lets Robolectric's media player prepare it,
        // and the row shows 0:03.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
        View row = receive(openChat(), "audio", "{\"url\": \"" + voice + "\", \"type\": \"audio/mpeg\", \"duration\": 3}");
        assertEquals("0:03", ((TextView) row.findViewById(R.id.crisp_sdk_audio_duration)).getText().toString());
        MaterialButton play = row.findViewById(R.id.crisp_sdk_audio_control_state);
        MaterialButton speed = row.findViewById(R.id.crisp_sdk_audio_control_speed);
        // Playing shows the speed button, one tap sets it to 1.5x, and a second tap on play pauses
        // and hides it again.
        play.performClick();
        await(() -> speed.getVisibility() == View.VISIBLE);
        speed.performClick();
        assertEquals("1.5x", speed.getText().toString());
        play.performClick();
        await(() -> speed.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void gameAndFeedbackAnswersReachTheRelayOnce() throws Exception {
        ChatActivity activity = openChat();
        View poll = receive(activity, "picker", "{\"id\": \"game\", \"text\": \"Game?\", \"choices\": ["
                + "{\"value\": \"possible\", \"label\": \"Yes\"}, {\"value\": \"already_played_or_declined\", \"label\": \"No\"}]}");
        option(poll, 0).performClick();
        // Picking the first option sends its value, and the other option is disabled afterwards.
        assertEquals("possible", lastReceived("game:answer").get("value").getAsString());
        await(() -> !option(poll, 1).isEnabled());

        View rate = receive(activity, "picker", "{\"id\": \"feedback\", \"text\": \"Rate?\", \"choices\": ["
                + "{\"value\": \"rate\", \"label\": \"Rate\"}, {\"value\": \"ignore\", \"label\": \"No thanks\"}]}");
        // Answering the feedback picker leaves the game answer count at one, so one picker's
        // answer does not resend another's.
        option(rate, 1).performClick();
        assertEquals("ignore", lastReceived("feedback:answer").get("value").getAsString());
        assertEquals(1, relay.received("game:answer").size());
    }

    @Test
    public void aQuestionSendsDraftsThenTheAnswerAndLocks() throws Exception {
        View row = receive(openChat(), "field", "{\"id\": \"email\", \"text\": \"Your email?\", \"explain\": \"Email\"}");
        TextView input = row.findViewById(R.id.crisp_sdk_input_edittext);
        // Typing alone sends a field:draft event with the current text, before anything is
        // submitted.
        input.setText("jane@mail.example");
        assertEquals("jane@mail.example", lastReceived("field:draft").get("value").getAsString());
        // Submitting sends the field's id and value, then disables the input.
        row.findViewById(R.id.crisp_sdk_input_button).performClick();
        JsonObject answer = lastReceived("field:submit");
        assertEquals("email", answer.get("id").getAsString());
        assertEquals("jane@mail.example", answer.get("value").getAsString());
        assertFalse(input.isEnabled());
    }

    @Test
    public void carouselActionsAndContactChannelsOpenTheirLinks() throws Exception {
        ChatActivity activity = openChat();
        View row = receive(activity, "carousel", "{\"text\": \"Our picks\", \"targets\": [{\"title\": \"Tyre\", "
                + "\"description\": \"Winter tyre\", \"actions\": [{\"label\": \"View\", \"url\": \"https://www.shop.example/tyre\"}]}]}");
        RecyclerView cards = row.findViewById(R.id.crisp_sdk_message_targets);
        // Waits for one card with one action button before tapping, because the inner lists bind
        // after the row.
        await(() -> cards.getChildCount() == 1
                && ((ViewGroup) cards.getChildAt(0).findViewById(R.id.crisp_sdk_target_actions)).getChildCount() == 1);
        ((ViewGroup) cards.getChildAt(0).findViewById(R.id.crisp_sdk_target_actions)).getChildAt(0).performClick();
        assertEquals("https://www.shop.example/tyre", shadowOf(activity).getNextStartedActivity().getDataString());

        // The channels panel's first child holds one channel; tapping it starts a mail intent,
        // closes the panel and leaves no dialog open.
        activity.findViewById(R.id.crisp_sdk_header_channels).performClick();
        View panel = activity.findViewById(R.id.crisp_sdk_fragment_channels_placeholder);
        await(() -> panel.getVisibility() == View.VISIBLE && ((ViewGroup) ((ViewGroup) panel).getChildAt(0)).getChildCount() == 1);
        ((ViewGroup) ((ViewGroup) panel).getChildAt(0)).getChildAt(0).performClick();
        assertEquals("mailto:support@site-1.example", shadowOf(activity).getNextStartedActivity().getDataString());
        await(() -> panel.getVisibility() == View.GONE);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(DIALOG_TAG) == null);
    }
}
