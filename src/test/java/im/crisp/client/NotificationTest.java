/*
 * Tests the push-notification client against a session joined through the relay. @Before grants
 * the notification permission, configures site-1 and keeps the joined session id. The tests build
 * Firebase messages with push(), pass them to CrispNotificationClient, and inspect the shadow
 * NotificationManager, the intent saved in the tap PendingIntent and the next activity started.
 * Other tests check that a token fetch that cannot reach Firebase reports null, and that sending
 * the same token twice gives one push:token frame. @After clears FirebaseApp instances so no test
 * inherits another's app.
 */
package im.crisp.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;

import im.crisp.client.external.ChatActivity;
import im.crisp.client.external.Crisp;
import im.crisp.client.external.notification.CrispNotificationClient;
import im.crisp.client.internal.storage.SessionStore;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest extends RelayTestBase {

    private NotificationManager notifications;
    private String sessionId;

    @Before
    public void joinSession() throws Exception {
        Application application = (Application) context;
        // Granted so that posting notifications is allowed on Android versions that require this
        // runtime permission.
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        notifications = context.getSystemService(NotificationManager.class);
        Crisp.configure(context, "site-1");
        sessionId = connect();
    }

    @After
    public void clearFirebase() {
        FirebaseApp.clearInstancesForTest();
    }

    /**
     * Builds a data-only message whose session_id and sender can vary per test. A null sender
     * leaves the key out, which makes the message not count as a Crisp notification.
     */
    private static RemoteMessage push(String sessionId, String sender) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("app@fcm.example")
                .addData("title", "Jane").addData("body", "Hello").addData("website_id", "site-1").addData("session_id", sessionId);
        return (sender != null ? builder.addData("sender", sender) : builder).build();
    }

    @Test
    public void aPushForTheStoredSessionShowsOneNotificationPerWebsiteThatOpensTheChat() {
        CrispNotificationClient.initialize(context, "site-1", "Shop");
        // The channel id is expected to be "crisp_sdk_chat_" plus the website id and its name to
        // be "Chat with " plus the given name, for example site-1 with Shop gives
        // "crisp_sdk_chat_site-1" named "Chat with Shop".
        assertEquals("Chat with Shop", notifications.getNotificationChannel("crisp_sdk_chat_site-1").getName());

        RemoteMessage message = push(sessionId, "crisp");
        assertTrue(CrispNotificationClient.isCrispNotification(message));
        CrispNotificationClient.handleNotification(context, message, TaskStackBuilder.create(context));
        // Handling the same push twice must still leave one notification for the website, not two.
        CrispNotificationClient.handleNotification(context, message, TaskStackBuilder.create(context));
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Jane", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // This is the expected text after the second identical push: a "[…]" line followed by the
        // body.
        assertEquals("[…]\nHello", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The shadow exposes the intent wrapped in the notification's PendingIntent, which is what
        // a tap would deliver.
        Intent tapped = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertTrue(CrispNotificationClient.isCrispIntent(tapped));
        // Any plain Activity can host openChatbox, and the chat screen is expected to be the next
        // activity it starts.
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        assertTrue(CrispNotificationClient.openChatbox(host, tapped));
        assertEquals(ChatActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushesForAnotherSessionOrNotFromTheChatAreDropped() {
        // This overload takes no TaskStackBuilder, and a push naming a session other than the
        // stored one must show nothing.
        CrispNotificationClient.handleNotification(context, push("other-session", "crisp"));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertFalse(CrispNotificationClient.isCrispNotification(push(sessionId, null)));
    }

    @Test
    public void openChatboxSwitchesToTheStoredWebsiteOfTheSessionAndRefusesUnknownOnes() {
        // The intent carries the same extras a push does, so it can be passed to openChatbox
        // without going through a notification.
        Intent intent = new Intent().putExtra("sender", "crisp").putExtra("website_id", "site-1").putExtra("session_id", sessionId);
        Crisp.closeChat(context);
        Crisp.configure(context, "site-2");
        // After switching to site-2 the intent no longer matches the current session, yet
        // openChatbox is expected to switch back to its stored website and succeed.
        assertFalse(CrispNotificationClient.isCurrentSession(context, intent));
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        assertTrue(CrispNotificationClient.openChatbox(host, intent));
        assertEquals("site-1", SessionStore.getInstance(context).getWebsiteId());
        assertNotNull(shadowOf(host).getNextStartedActivity());

        // getNextStartedActivity consumes the started activity it returns, so null here means the
        // refused call started nothing new.
        assertFalse(CrispNotificationClient.openChatbox(host, intent.putExtra("session_id", "unknown")));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aTokenThatCannotBeFetchedIsHandedOnAsNull() throws Exception {
        // Firebase's servers cannot be had: every request it makes goes to a dead local port
        ProxySelector previous = ProxySelector.getDefault();
        // The default ProxySelector is shared by the whole JVM, so the finally block restores it
        // even when the wait times out.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {}
        });
        List<String> tokens = new ArrayList<>();
        try {
            // The callback arrives on another thread once the fetch gives up, and the value passed
            // on failure is expected to be null.
            CrispNotificationClient.fetchToken(tokens::add);
            await(() -> !tokens.isEmpty());
        } finally {
            ProxySelector.setDefault(previous);
        }
        assertNull(tokens.get(0));
    }

    @Test
    public void aChangedTokenGoesToTheRelayOnce() throws Exception {
        CrispNotificationClient.sendTokenToCrisp(context, "token-1");
        // The repeated token is expected not to be sent again, so after the wait exactly one
        // push:token frame is recorded.
        CrispNotificationClient.sendTokenToCrisp(context, "token-1");
        await(() -> "token-1".equals(relay.session(sessionId).pushToken));
        assertEquals(1, relay.received("push:token").size());
    }
}
