/*
 * Exercises the chat screen beyond single messages: joining with operators shown and the layout,
 * opening helpdesk articles through the Crisp entry points, and switching between helpdesk and
 * chat on SDK events. It also covers back and retry handling and sending attachments. Attachment
 * tests go through choose, which opens the attach sheet and returns the picker intent it started,
 * and answer, which hands a file back to that picker as a content address. The relay then holds
 * the upload. Every test starts from openChat in RelayTestBase.
 */
package im.crisp.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import chatrelay.ChatRelay;
import im.crisp.client.external.ChatActivity;
import im.crisp.client.external.Crisp;
import im.crisp.client.internal.common.SdkUtils;
import im.crisp.client.internal.dialog.RetryDialog;
import im.crisp.client.internal.event.EventManager;
import im.crisp.client.internal.storage.SessionStore;
import im.crisp.client.internal.ui.fragment.dialog.AttachmentDialogFragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest extends RelayTestBase {

    @Test
    public void theChatShowsOnceTheRelayJoinsAndShowsItsMessages() throws Exception {
        ChatActivity activity = openChat();
        RecyclerView operators = activity.findViewById(R.id.crisp_sdk_header_operators);
        // Once the relay joins, the header fills with two operator avatars, and the first carries
        // its name as content description.
        await(() -> operators.getChildCount() == 2);
        assertEquals("Sara", operators.getChildAt(0).getContentDescription().toString());
        // On Robolectric's 320x470 dp screen the header leaves the title room, keeps Close on screen and leaves
        // most of the height to the messages and the composer.
        View screen = activity.getWindow().getDecorView();
        View close = activity.findViewById(R.id.crisp_sdk_header_close);
        int[] xy = new int[2];
        close.getLocationOnScreen(xy);
        assertTrue(activity.findViewById(R.id.crisp_sdk_header_title).getWidth() > 0);
        assertTrue(xy[0] + close.getWidth() <= screen.getWidth());
        assertTrue(activity.findViewById(R.id.crisp_sdk_chat_messages).getHeight() > screen.getHeight() / 2);
        assertTrue(activity.findViewById(R.id.crisp_sdk_chat_input).getHeight() > 0);
        // An operator text sent to the current session key ends up as the last row's text.
        String sessionId = SessionStore.getInstance(context).getSessionKey();
        relay.send(sessionId, "message:received", JsonParser.parseString(
                "{\"type\": \"text\", \"from\": \"operator\", \"fingerprint\": 7, \"content\": {\"text\": \"Hello Jane\"}}"));
        assertEquals("Hello Jane", ((TextView) lastRow(activity)).getText().toString());
    }

    @Test
    public void aHelpdeskArticleAskedThroughTheApiOpensInTheChatScreen() throws Exception {
        ChatActivity activity = openChat();
        // Opening an article by id, locale and slug loads that article in the helpdesk web view,
        // at an address built from the site, locale and slug, and titles the header Helpdesk.
        Crisp.openHelpdeskArticle(activity, "help-1", "en", "returns");
        WebView page = activity.findViewById(R.id.crisp_sdk_helpdesk_page);
        await(() -> page.isShown() && shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("https://help.example/site-1/en/article/returns", shadowOf(page).getLastLoadedUrl());
        assertEquals("Helpdesk", ((TextView) activity.findViewById(R.id.crisp_sdk_header_title)).getText().toString());
    }

    @Test
    public void theHelpdeskListsTheWebsitesArticlesAndATappedOneOpens() throws Exception {
        ChatActivity activity = openChat();
        // The helpdesk search lists the website's two articles; tapping the second loads its page
        // in the same web view.
        Crisp.searchHelpdesk(activity);
        RecyclerView articles = activity.findViewById(R.id.crisp_sdk_helpdesk_articles);
        await(() -> articles.isShown() && articles.getChildCount() == 2);
        View delivery = articles.getChildAt(1);
        assertEquals("Delivery", ((TextView) delivery.findViewById(R.id.crisp_sdk_helpdesk_article_title)).getText().toString());
        delivery.performClick();
        WebView page = activity.findViewById(R.id.crisp_sdk_helpdesk_page);
        assertEquals("https://help.example/site-1/en/article/delivery", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aChatReportedClosedLeavesTheHelpdeskShownAndAHelpdeskReportedClosedGivesBackTheChat() throws Exception {
        ChatActivity activity = openChat();
        Crisp.searchHelpdesk(activity);
        View articles = activity.findViewById(R.id.crisp_sdk_helpdesk_articles);
        await(articles::isShown);
        // The looper is idled so the dispatched event has been handled before the check; a
        // closed-chat report leaves the helpdesk on screen.
        EventManager.getInstance().dispatch(listener -> listener.onChatOpened(false));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(articles.isShown());

        // A closed-helpdesk report brings back the message list and hides the articles.
        EventManager.getInstance().dispatch(listener -> listener.onHelpdeskOpened(false));
        View messages = activity.findViewById(R.id.crisp_sdk_chat_messages);
        await(() -> messages.isShown() && !articles.isShown());
    }

    @Test
    public void backClosesTheJoinedChatScreen() throws Exception {
        ChatActivity activity = openChat();
        // Back on the joined chat finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRelayFailureOffersRetryAndCancelClosesTheScreen() throws Exception {
        ChatActivity activity = openChat();
        // A relay failure shows a RetryDialog under the shared dialog tag, and its negative button
        // closes the screen.
        relay.fail();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(DIALOG_TAG) instanceof RetryDialog);
        DialogFragment retry = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(DIALOG_TAG);
        ((AlertDialog) retry.getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        await(activity::isFinishing);
    }

    /** Taps Attach, then the sheet's button, and returns the picker that it starts. */
    private Intent choose(ChatActivity activity, int button) throws InterruptedException {
        activity.findViewById(R.id.crisp_sdk_chat_attach).performClick();
        await(() -> activity.findViewById(R.id.crisp_sdk_fragment_media_placeholder).getVisibility() == View.VISIBLE);
        // The attach sheet sits several fragments down: the activity's first fragment, its child
        // in the media placeholder, then that panel's first child fragment.
        Fragment panel = activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentById(R.id.crisp_sdk_fragment_media_placeholder);
        AttachmentDialogFragment sheet = (AttachmentDialogFragment) panel.getChildFragmentManager().getFragments().get(0);
        sheet.getDialog().findViewById(button).performClick();
        // The picker is started for a result, so its intent is read from the activities started
        // for result.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** Answers the picker as a picker does: with a content address of the file, here the app's file provider's. */
    private void answer(ChatActivity activity, Intent picker, File file) {
        // The address uses the SDK's upload authority, so the SDK can open the file through its
        // own provider.
        Uri uri = FileProvider.getUriForFile(context, SdkUtils.getUploadFileAuthority(context), file);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void aPickedPhotoAndFileGoToTheRelayAndShowInTheUsersRows() throws Exception {
        ChatActivity activity = openChat();
        File png = new File(context.getCacheDir(), "shelf.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        File pdf = new File(context.getCacheDir(), "invoice.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());

        // Each pick waits on the row it produced: the photo row until its image has loaded, then
        // the file row, which shows the file's name.
        answer(activity, choose(activity, R.id.crisp_sdk_button_attachment_photo), png);
        View photo = lastRow(activity);
        ImageView image = photo.findViewById(R.id.crisp_sdk_image_message);
        await(() -> image.getDrawable() != null);
        answer(activity, choose(activity, R.id.crisp_sdk_button_attachment_file), pdf);
        View file = lastRow(activity);
        assertEquals("invoice.pdf", ((TextView) file.findViewById(R.id.crisp_sdk_text_message)).getText().toString());
        // Both of the user's rows are laid out right to left.
        assertEquals(View.LAYOUT_DIRECTION_RTL, photo.getLayoutDirection());
        assertEquals(View.LAYOUT_DIRECTION_RTL, file.getLayoutDirection());

        // message:send events arrive in pick order, so index 0 is the photo and index 1 the file.
        List<JsonObject> sent = relay.received("message:send");
        assertHeld(sent.get(0), png, "image/png");
        assertHeld(sent.get(1), pdf, "application/pdf");
    }

    /** The relay holds the file under the address the sent message carries, with its name and type. */
    private static void assertHeld(JsonObject message, File file, String type) throws Exception {
        // Uploads are keyed by the address in the sent message's content.
        ChatRelay.Upload upload = relay.uploads().get(message.getAsJsonObject("content").get("url").getAsString());
        // Name and type are joined so that one failure shows both.
        assertEquals(file.getName() + " " + type, upload.name + " " + upload.type);
        assertArrayEquals(Files.readAllBytes(file.toPath()), upload.bytes);
    }

    @Test
    public void aCancelledCameraClosesThePanelAndSendsNothing() throws Exception {
        ChatActivity activity = openChat();
        Intent camera = choose(activity, R.id.crisp_sdk_button_attachment_camera);
        // A cancelled camera returns no data: the panel closes, no row is added and nothing is
        // uploaded.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, null);
        await(() -> activity.findViewById(R.id.crisp_sdk_fragment_media_placeholder).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.crisp_sdk_chat_messages)).getAdapter().getItemCount());
        assertTrue(relay.uploads().isEmpty());
    }
}
