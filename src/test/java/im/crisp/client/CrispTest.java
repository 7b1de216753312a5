/*
 * Tests the public Crisp calls under Robolectric against the local relay that RelayTestBase
 * starts. Most tests configure a website, make calls, join a session with connect() and then read
 * the relay's recorded frames and per-session state to see what arrived. Others check field
 * validation, removing a callback while it is being called, and log-level filtering through an
 * added Logger. RelayTestBase's @After closes the chat, resets the session and empties the relay,
 * so each test starts as a fresh process does.
 */
package im.crisp.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import chatrelay.ChatRelay;
import im.crisp.client.external.Crisp;
import im.crisp.client.external.EventsCallback;
import im.crisp.client.external.Logger;
import im.crisp.client.internal.storage.SessionStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrispTest extends RelayTestBase {

    @Test
    public void callsMadeBeforeTheSessionLoadsReachTheRelayOnceWhenItJoins() throws Exception {
        Crisp.configure(context, "site-1");
        // The accepted address is expected to be queued and the refused one to be dropped, so
        // exactly one user:set_email frame is checked for after joining.
        assertTrue(Crisp.setUserEmail("jane@mail.example"));
        assertFalse(Crisp.setUserEmail("not an email"));
        Crisp.setSessionString("plan", "gold");
        // A key containing a space is expected to be refused, which is why the session data
        // checked below holds only the "plan" entry.
        Crisp.setSessionString("user plan", "refused");
        // The expected segments are only "vip": surrounding quotes are removed, and entries that
        // are empty before or after that removal are left out.
        Crisp.setSessionSegments(Arrays.asList("'vip'", "", "\"\""), false);

        String sessionId = connect();
        assertEquals(sessionId, Crisp.getSessionIdentifier(context));
        // Queued calls reach the relay on its own threads after the join, so this waits for the
        // segments frame before reading the session.
        await(() -> relay.received("session:set_segments").size() == 1);
        ChatRelay.Session session = relay.session(sessionId);
        assertEquals(1, relay.received("user:set_email").size());
        assertEquals("jane@mail.example", session.user.get("email").getAsString());
        assertEquals(1, relay.received("session:set_data").size());
        assertEquals("{\"plan\":\"gold\"}", session.data.toString());
        assertEquals(Arrays.asList("vip"), session.segments);

        // once loaded, a call goes straight to the relay
        assertTrue(Crisp.setUserPhone("+33 6 12 34 56 78"));
        // The relay records the phone on another thread, so this polls instead of reading the
        // session at once.
        await(() -> session.user.has("phone"));

        // Passing true is expected to clear the stored joined event immediately, with no wait.
        Crisp.resetSession(context, true);
        assertNull(SessionStore.getInstance(context).getSessionJoinedEvent());
    }

    @Test
    public void userFieldsAreValidated() {
        assertFalse(Crisp.setUserPhone("call me"));
        assertTrue(Crisp.setUserPhone("+1 555 0100"));
        assertFalse(Crisp.setUserAvatar("avatar.png"));
        assertTrue(Crisp.setUserAvatar("https://cdn.example/a.png"));
        assertFalse(Crisp.setUserEmail(null));
    }

    @Test
    public void anotherWebsiteDropsPendingCallsAndResetRejoinsTheStoredSessionBeforeClearingIt() throws Exception {
        Crisp.configure(context, "site-1");
        Crisp.setUserNickname("Jane");
        // Switching to another website before a session exists is expected to drop the nickname
        // queued for site-1, so no user:set_nickname frame arrives.
        Crisp.configure(context, "site-2");
        String sessionId = connect();
        assertTrue(relay.received("user:set_nickname").isEmpty());

        Crisp.closeChat(context);
        Crisp.resetSession(context, false);
        // The stored joined event is cleared only after the rejoin, so this waits for it to become
        // null.
        await(() -> SessionStore.getInstance(context).getSessionJoinedEvent() == null);
        List<String> keys = new ArrayList<>();
        // String.valueOf of a missing key or a JSON null gives "null", and of a JSON string gives
        // it with quotes, so session id abc becomes "\"abc\"". The expected list is a first join
        // with no key followed by a rejoin with the stored id.
        relay.received("session:join").forEach(join -> keys.add(String.valueOf(join.get("session_key"))));
        assertEquals(Arrays.asList("null", "\"" + sessionId + "\""), keys.subList(0, 2));
    }

    @Test
    public void aCallbackThatRemovesItselfWhenTheChatClosesLetsTheNextOneHearIt() {
        List<String> heard = new ArrayList<>();
        Crisp.addCallback(new EventsCallback() {
            @Override
            public void onChatClosed() {
                // Removing itself during onChatClosed must not stop the callback after it from
                // being called exactly once.
                Crisp.removeCallback(this);
            }
        });
        EventsCallback next = new EventsCallback() {
            @Override
            public void onChatClosed() {
                heard.add("closed");
            }
        };
        Crisp.addCallback(next);
        Crisp.closeChat(context);
        // Callbacks stay registered across tests, so this one is removed before the test ends.
        Crisp.removeCallback(next);
        assertEquals(Arrays.asList("closed"), heard);
    }

    @Test
    public void logLinesPassTheLevel() {
        List<String> lines = new ArrayList<>();
        Crisp.addLogger(new Logger() {
            @Override
            public void log(Level level, String tag, String message) {
                lines.add(level + " " + message);
            }

            @Override
            public void log(String tag, Throwable throwable) {
                lines.add("error " + throwable.getMessage());
            }
        });
        // INFO is below the default WARN level, so this line is not expected to reach the logger.
        Crisp.log(Logger.Level.INFO, "t", "hidden at the default WARN");
        Crisp.log(Logger.Level.ERROR, "t", "shown");
        // Setting the level itself logs an INFO line, which is expected second in the list because
        // VERBOSE lets it through.
        Crisp.setLogLevel(Logger.Level.VERBOSE);
        Crisp.log(Logger.Level.DEBUG, "t", "now shown");
        // This restores the default for later tests, and the expected list has no line for this
        // call.
        Crisp.setLogLevel(Logger.Level.WARN);
        assertEquals(Arrays.asList("ERROR shown", "INFO Log level set to VERBOSE", "DEBUG now shown"), lines);
    }
}
