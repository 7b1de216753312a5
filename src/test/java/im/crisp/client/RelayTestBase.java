/*
 * Gives the Robolectric tests a shared relay, the application context and helpers that wait on the
 * main looper. Before each test it clears the SessionStore and NotificationChannelStore singletons
 * and FileProvider's cache through reflection, starting the relay on the first test only. After
 * each test it tears down any chat screen opened by openChat, closes the chat, resets the session
 * and has the relay drop its sessions. connect(), openChat() and lastRow() all rely on await(),
 * because relay answers are handled on other threads and reach the UI through the main looper.
 */
package im.crisp.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import chatrelay.ChatRelay;
import im.crisp.client.external.ChatActivity;
import im.crisp.client.external.Crisp;
import im.crisp.client.internal.dialog.ChatDialog;
import im.crisp.client.internal.storage.NotificationChannelStore;
import im.crisp.client.internal.storage.SessionStore;

import im.crisp.client.external.EventsCallback;
import im.crisp.client.internal.socket.SocketClient;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the relay stand-in once, forgets its sessions after each test and leaves the SDK's static state as a fresh process has it. */
public abstract class RelayTestBase {
    /**
     * openChat waits until no fragment with this tag remains before returning the activity.
     */
    protected static final String DIALOG_TAG = "im.crisp.client.dialog";
    /**
     * Static so one server serves every test in the JVM, since a second server could not bind the
     * fixed port while the first holds it.
     */
    protected static ChatRelay relay;
    protected Context context;
    private ActivityController<ChatActivity> chat;

    @Before
    public void startRelay() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Each store's private static instance is set to null so this test does not reuse one
        // built for an earlier test's application.
        for (Class<?> store : new Class<?>[] {SessionStore.class, NotificationChannelStore.class}) {
            Field instance = store.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // FileProvider keeps each authority's folders, which would still name the previous test's data folder
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Only the first test starts the relay, and later tests reuse it after forget() has
        // emptied it.
        if (relay == null) {
            relay = new ChatRelay();
            relay.start();
        }
    }

    @After
    public void stopRelay() throws Exception {
        // The activity is taken down to destroy before the chat is closed and the session reset.
        if (chat != null) {
            chat.pause().stop().destroy();
        }
        Crisp.closeChat(context);
        Crisp.resetSession(context, true);
        // forget() closes open sockets and drops sessions, frames and uploads, so received()
        // counts in the next test start at zero.
        relay.forget();
    }

    /** Connects the SDK to the relay and waits for the joined session's id. */
    protected String connect() throws InterruptedException {
        List<String> loaded = new ArrayList<>();
        EventsCallback callback = new EventsCallback() {
            @Override
            public void onSessionLoaded(String sessionId) {
                loaded.add(sessionId);
            }
        };
        // The callback is added before connecting so the first onSessionLoaded cannot be missed,
        // and it is removed afterwards so later loads do not add to a list nobody reads.
        Crisp.addCallback(callback);
        // The connect callbacks are empty because success is observed through onSessionLoaded
        // instead.
        SocketClient.connect(new SocketClient.ConnectCallback() {
            @Override
            public void onConnected(SocketClient socket) {}

            @Override
            public void onError(Throwable e) {}
        });
        await(() -> !loaded.isEmpty());
        Crisp.removeCallback(callback);
        return loaded.get(0);
    }

    /** Starts the chat screen as the host app does and waits until the session has joined. */
    protected ChatActivity openChat() throws InterruptedException {
        Crisp.configure(context, "site-1");
        // Stored in the field so @After can destroy the activity even if a later wait fails.
        ActivityController<ChatActivity> controller = chat = Robolectric.buildActivity(ChatActivity.class);
        ChatActivity activity = controller.get();
        List<Fragment> shown = new ArrayList<>();
        // Registered before setup() so the ChatDialog's resume is recorded, and false leaves child
        // fragments untracked.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment fragment) {
                shown.add(fragment);
            }
        }, false);
        controller.setup();
        await(() -> shown.stream().anyMatch(fragment -> fragment instanceof ChatDialog));
        View content = activity.findViewById(R.id.crisp_sdk_fragment_content_placeholder);
        // Ready means the content's parent is visible and the fragment tagged DIALOG_TAG has gone.
        await(() -> ((View) content.getParent()).getVisibility() == View.VISIBLE
                && activity.getSupportFragmentManager().findFragmentByTag(DIALOG_TAG) == null);
        return activity;
    }

    /** Waits for the chat's list to show a new message and returns its row. */
    protected View lastRow(ChatActivity activity) throws InterruptedException {
        RecyclerView messages = activity.findViewById(R.id.crisp_sdk_chat_messages);
        // The count is taken before waiting, so only a row added after this call satisfies the
        // wait.
        int count = messages.getAdapter().getItemCount();
        await(() -> messages.getAdapter().getItemCount() > count
                && messages.findViewHolderForAdapterPosition(messages.getAdapter().getItemCount() - 1) != null);
        return messages.findViewHolderForAdapterPosition(messages.getAdapter().getItemCount() - 1).itemView;
    }

    /** Runs the main looper until the condition holds (relay answers arrive on other threads). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 5 seconds of wall time, and each round sleeps 10 ms and advances the
        // main looper by 10 ms so posted and delayed tasks run, about 500 rounds at most.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Checks once more after the loop, so a condition that became true at the deadline still
        // passes, and a false one fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }
}
