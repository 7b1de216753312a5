package im.crisp.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import chatrelay.ChatRelay;
import im.crisp.client.external.Crisp;
import im.crisp.client.internal.chat.ChatCloseHandler;
import im.crisp.client.internal.storage.NotificationChannelStore;
import im.crisp.client.internal.storage.SessionStore;

import im.crisp.client.external.EventsCallback;
import im.crisp.client.internal.socket.SocketClient;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Starts the relay stand-in per test and leaves the SDK's static state as a fresh process has it. */
public abstract class RelayTestBase {
    protected final ChatRelay relay = new ChatRelay();
    protected Context context;

    @Before
    public void startRelay() throws Exception {
        context = RuntimeEnvironment.getApplication();
        for (Class<?> store : new Class<?>[] {SessionStore.class, NotificationChannelStore.class}) {
            Field instance = store.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        relay.start();
    }

    @After
    public void stopRelay() throws Exception {
        ChatCloseHandler.onChatClosed();
        Crisp.resetSession(context, true);
        relay.shutdown();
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
        Crisp.addCallback(callback);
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

    /** Runs the main looper until the condition holds (relay answers arrive on other threads). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
