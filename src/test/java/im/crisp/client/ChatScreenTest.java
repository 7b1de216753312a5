package im.crisp.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import im.crisp.client.external.ChatActivity;
import im.crisp.client.external.Crisp;
import im.crisp.client.internal.dialog.RetryDialog;
import im.crisp.client.internal.event.EventManager;
import im.crisp.client.internal.media.MediaAttachment;
import im.crisp.client.internal.storage.SessionStore;
import im.crisp.client.internal.ui.fragment.dialog.AttachmentDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest extends RelayTestBase {

    @Test
    public void theChatShowsOnceTheRelayJoinsAndShowsItsMessages() throws Exception {
        ChatActivity activity = openChat();
        RecyclerView operators = activity.findViewById(R.id.crisp_sdk_header_operators);
        await(() -> operators.getChildCount() == 2);
        assertEquals("Sara", operators.getChildAt(0).getContentDescription().toString());
        String sessionId = SessionStore.getInstance(context).getSessionKey();
        relay.send(sessionId, "message:received", JsonParser.parseString(
                "{\"type\": \"text\", \"from\": \"operator\", \"fingerprint\": 7, \"content\": {\"text\": \"Hello Jane\"}}"));
        assertEquals("Hello Jane", ((TextView) lastRow(activity)).getText().toString());
    }

    @Test
    public void aHelpdeskArticleAskedThroughTheApiOpensInTheChatScreen() throws Exception {
        ChatActivity activity = openChat();
        Crisp.openHelpdeskArticle(activity, "help-1", "en", "returns");
        WebView page = activity.findViewById(R.id.crisp_sdk_helpdesk_page);
        await(() -> page.isShown() && shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("https://help.example/site-1/en/article/returns", shadowOf(page).getLastLoadedUrl());
        assertEquals("Helpdesk", ((TextView) activity.findViewById(R.id.crisp_sdk_header_title)).getText().toString());
    }

    @Test
    public void theHelpdeskListsTheWebsitesArticlesAndATappedOneOpens() throws Exception {
        ChatActivity activity = openChat();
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
    public void aRelayFailureOffersRetryAndCancelClosesTheScreen() throws Exception {
        ChatActivity activity = openChat();
        relay.fail();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(DIALOG_TAG) instanceof RetryDialog);
        DialogFragment retry = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(DIALOG_TAG);
        ((AlertDialog) retry.getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        await(activity::isFinishing);
    }

    @Test
    public void theAttachmentSheetReturnsTheChosenButton() throws Exception {
        ChatActivity activity = openChat();
        List<Integer> picked = new ArrayList<>();
        EventManager.Listener listener = new EventManager.Listener() {
            @Override
            public void onMediaPicked(MediaAttachment payload) {
                picked.add(payload.getSource());
            }
        };
        EventManager.getInstance().addListener(listener);
        activity.findViewById(R.id.crisp_sdk_chat_attach).performClick();
        View media = activity.findViewById(R.id.crisp_sdk_fragment_media_placeholder);
        await(() -> media.getVisibility() == View.VISIBLE);
        Fragment panel = activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentById(R.id.crisp_sdk_fragment_media_placeholder);
        AttachmentDialogFragment sheet = (AttachmentDialogFragment) panel.getChildFragmentManager().getFragments().get(0);
        sheet.getDialog().findViewById(R.id.crisp_sdk_button_attachment_photo).performClick();
        await(() -> media.getVisibility() == View.GONE);
        EventManager.getInstance().removeListener(listener);
        assertEquals(List.of(AttachmentDialogFragment.RESULT_NEGATIVE), picked);
    }
}
