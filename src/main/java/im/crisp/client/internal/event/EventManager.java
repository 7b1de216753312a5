/*
 * Keeps one process-wide list of listeners and fans each event out to all of them. A sender passes
 * dispatch a lambda that calls one Listener method, and dispatch runs it on each registered
 * listener in the order they registered. Listener gives every event an empty default, so a screen
 * overrides only the events it handles. The class also forwards a push token to Crisp and stores
 * whether notifications may be posted.
 */
package im.crisp.client.internal.event;

import android.content.Context;

import im.crisp.client.external.Crisp;
import im.crisp.client.external.notification.CrispNotificationClient;
import im.crisp.client.internal.channels.Channels;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.data.ChatState.ChatStatus;
import im.crisp.client.internal.media.GalleryItem;
import im.crisp.client.internal.media.MediaAttachment;
import im.crisp.client.internal.model.AuthRequiredEvent;
import im.crisp.client.internal.model.ChatLoadedEvent;
import im.crisp.client.internal.model.ConversationEvent;
import im.crisp.client.internal.model.ConversationEvent.Conversation;
import im.crisp.client.internal.model.CustomActionEvent;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.outbound.OutgoingMessage;
import im.crisp.client.internal.storage.SessionStore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * [INTERNAL] The chat's event bus: the socket side and the screens dispatch, the screens listen.
 */
public final class EventManager {

    private static final EventManager INSTANCE = new EventManager();

    /**
     * The copy-on-write list lets listeners add or remove themselves, even from inside a dispatch,
     * without a ConcurrentModificationException. Each dispatch walks the snapshot taken when it
     * started.
     */
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public static EventManager getInstance() {
        return INSTANCE;
    }

    /**
     * addIfAbsent stops a listener from being registered twice, which would deliver each event to
     * it twice.
     */
    public void addListener(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    /**
     * Removing a listener that is not registered does nothing.
     */
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners run on the caller's thread, with no switch to the main thread. An exception thrown
     * by one listener ends the loop, and the listeners after it are skipped.
     */
    public void dispatch(Consumer<Listener> event) {
        for (Listener listener : listeners) {
            event.accept(listener);
        }
    }

    /**
     * Passes the token to Crisp.updatePushToken with no checks of its own.
     */
    public void sendPushToken(Context context, String token) {
        Crisp.updatePushToken(context, token);
    }

    /**
     * Records whether notifications may now be posted, after the user answered the permission request.
     */
    public void refreshNotificationPermission() {
        // Takes the application context from Crisp, so callers need no context of their own. The
        // stored flag is overwritten with the current answer whether that answer is yes or no.
        Context context = Crisp.getAppContext();
        SessionStore.getInstance(context).setNotificationsEnabled(CrispNotificationClient.canPostNotifications(context));
    }

    /**
     * The chat's events; a listener overrides those it handles.
     */
    public interface Listener {
        /**
         * Every event has an empty default, so a new event added here does not break existing
         * listeners.
         */
        default void onSessionJoined(SessionJoinedEvent payload) {}

        default void onMessageReceived(ChatMessage message) {}

        default void onMessageSent(ChatMessage message) {}

        default void onOperatorJoined() {}

        default void onOperatorLeft() {}

        default void onTypingStarted() {}

        default void onTypingStopped() {}

        default void onSettingsReceived(SettingsEvent payload) {}

        default void onMediaToggled() {}

        default void onMessagesRemoved(List<Long> timestamps) {}

        default void onMessageEdited(ChatMessage message) {}

        default void onHelpdeskOpened(boolean open) {}

        default void onError(Throwable e) {}

        default void onFeedbackToggled() {}

        default void onGalleryClosed() {}

        default void onMessageFailed(ChatMessage message) {}

        default void onMessageSeen(ChatMessage message) {}

        default void onMessageQueued(OutgoingMessage payload) {}

        default void onMessageDeleted(ChatMessage message) {}

        default void onChatLoaded(ChatLoadedEvent payload) {}

        default void onMediaPicked(MediaAttachment payload) {}

        default void onChatOpened(boolean open) {}

        default void onGalleryOpened(GalleryItem payload) {}

        default void onMessageRead(ChatMessage message) {}

        default void onSessionRestored() {}

        default void onConversationSelected(Conversation payload) {}

        default void onConversationsUpdated(ConversationEvent event) {}

        default void onChannelsClosed() {}

        default void onMediaClosed() {}

        default void onGameRequested() {}

        default void onAuthRequired(AuthRequiredEvent event) {}

        default void onCustomAction(CustomActionEvent payload) {}

        default void onDeepLink(String href, String mode) {}

        default void onChatRequested() {}

        default void onChannelsReceived(List<Channels.Channel> payload) {}

        default void onChatStatusChanged(ChatStatus chatStatus) {}

        default void onChatActivityClosed() {}
    }
}
