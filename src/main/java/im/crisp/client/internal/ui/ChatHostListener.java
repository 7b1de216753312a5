/*
 * Translates event manager callbacks into calls on one ChatHostFragment. Each handled callback
 * posts its work through MainThread.post, and most posted handlers recheck that the host is still
 * alive before touching its fragments, since it may be destroyed between posting and running.
 * Session joins dismiss the loading dialog and refresh the push token; settings trigger a theme
 * check; toggle events drive the media and feedback slots; helpdesk, chat, game, deep-link and
 * conversation events switch the content; channel events fill the channels slot. Many callbacks
 * are no-ops, and onChatActivityClosed runs synchronously.
 */
package im.crisp.client.internal.ui;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import im.crisp.client.external.ChatActivity;
import im.crisp.client.external.Crisp;
import im.crisp.client.internal.channels.Channels.Channel;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.data.ChatState.ChatStatus;
import im.crisp.client.internal.error.ChannelsLoadException;
import im.crisp.client.internal.event.EventManager;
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
import im.crisp.client.internal.util.LifecycleUtils;
import im.crisp.client.internal.util.MainThread;

import java.util.List;

class ChatHostListener implements EventManager.Listener {

    /**
     * The host is created together with this listener by its own field initializer and registers
     * it only while resumed.
     */
    final ChatHostFragment host;

    public ChatHostListener(ChatHostFragment host) {
        this.host = host;
    }

    @Override
    public void onSessionJoined(SessionJoinedEvent payload) {
        MainThread.post(() -> handleSessionJoined(payload));
    }

    @Override
    public void onMessageReceived(ChatMessage message) {
        // No op.
    }

    @Override
    public void onMessageSent(ChatMessage message) {
        // No op.
    }

    @Override
    public void onOperatorJoined() {
        // No op.
    }

    @Override
    public void onOperatorLeft() {
        // No op.
    }

    @Override
    public void onTypingStarted() {
        // No op.
    }

    @Override
    public void onTypingStopped() {
        // No op.
    }

    @Override
    public void onSettingsReceived(SettingsEvent payload) {
        MainThread.post(() -> handleRefreshTheme());
    }

    @Override
    public void onMediaToggled() {
        MainThread.post(() -> handleMediaSlot());
    }

    @Override
    public void onMessagesRemoved(List<Long> timestamps) {
        // No op.
    }

    @Override
    public void onMessageEdited(ChatMessage message) {
        // No op.
    }

    @Override
    public void onHelpdeskOpened(boolean open) {
        // true animates the helpdesk back to its home; false animates back to the chat, closing
        // its overlays.
        MainThread.post(open ? () -> handleHelpdeskShown() : () -> handleChatShown());
    }

    @Override
    public void onError(Throwable e) {
        // Only channel load failures are handled here; every other error is ignored by this
        // listener.
        if (e instanceof ChannelsLoadException) {
            MainThread.post(() -> onLoadError(e));
        }
    }

    @Override
    public void onFeedbackToggled() {
        MainThread.post(() -> handleFeedbackSlot());
    }

    @Override
    public void onGalleryClosed() {
        ChatHostFragment host = this.host;
        // No liveness check is needed here because dismissGallery checks the host itself.
        MainThread.post(() -> host.dismissGallery());
    }

    @Override
    public void onMessageFailed(ChatMessage message) {
        // No op.
    }

    @Override
    public void onMessageSeen(ChatMessage message) {
        // No op.
    }

    @Override
    public void onMessageQueued(OutgoingMessage payload) {
        // Queuing an outgoing message is what triggers the notification permission prompt.
        MainThread.post(() -> handleNotificationPermission());
    }

    @Override
    public void onMessageDeleted(ChatMessage message) {
        // No op.
    }

    @Override
    public void onChatLoaded(ChatLoadedEvent payload) {
        // No op.
    }

    private void refreshChannels(List<Channel> payload) {
        if (LifecycleUtils.isAlive(this.host)) {
            this.host.showChannelsFragment(payload);
        }
    }

    /**
     * The exception carries a channel list, which is shown exactly like a normal channels payload.
     */
    private void onLoadError(Throwable throwable) {
        ChannelsLoadException e = (ChannelsLoadException) throwable;
        List<Channel> payload = e.getChannels();
        this.host.showChannelsFragment(payload);
    }

    private void handleMediaSlot() {
        if (LifecycleUtils.isAlive(this.host)) {
            this.host.updateMediaSlot();
        }
    }

    /**
     * The href becomes readKey and the mode becomes displayedKey. Example: with a null mode,
     * restoreChatState sees no displayedKey, opens neither link nor game, and the header follows
     * the chat's current state.
     */
    private void openChatWithKeys(String firstKey, String secondKey) {
        if (LifecycleUtils.isAlive(this.host)) {
            this.host.openChatSession(firstKey, secondKey);
        }
    }

    private void showGalleryItem(GalleryItem galleryItem) {
        this.host.showGalleryFragment(galleryItem);
    }

    private void showConversation(Conversation conversation) {
        if (LifecycleUtils.isAlive(this.host)) {
            this.host.openConversation(conversation);
        }
    }

    /**
     * The loading dialog is dismissed and the host view made visible only when the view exists.
     * The feedback slot is emptied when the session disables feedback, and the push token is
     * refreshed on every join.
     */
    private void handleSessionJoined(SessionJoinedEvent payload) {
        if (LifecycleUtils.isAlive(this.host)) {
            View view = this.host.getView();
            if (view != null) {
                this.host.dismissDialog();
                view.setVisibility(View.VISIBLE);
            }
            if (payload.getSession().isFeedbackDisabled()) {
                this.host.hideFeedbackFragment();
            }
            this.host.updateNotificationToken();
        }
    }

    private void handleRefreshTheme() {
        if (LifecycleUtils.isAlive(this.host)) {
            this.host.checkThemeChange();
        }
    }

    private void handleGameOpen() {
        if (LifecycleUtils.isAlive(this.host)) {
            this.host.openGame();
        }
    }

    /**
     * Like handleChatShown, this passes animated true, so restoreChatState closes overlays and
     * resets the header to chat.
     */
    private void handleChatUpdated() {
        if (LifecycleUtils.isAlive(this.host)) {
            this.host.updateChatState(true);
        }
    }

    private void handleChatShown() {
        if (LifecycleUtils.isAlive(this.host)) {
            this.host.updateChatState(true);
        }
    }

    /**
     * Closing the media slot and picking a media item both end by removing the media fragment.
     */
    private void handleMediaFragmentHidden() {
        if (LifecycleUtils.isAlive(this.host)) {
            this.host.hideMediaFragment();
        }
    }

    private void handleMediaPicked() {
        if (LifecycleUtils.isAlive(this.host)) {
            this.host.hideMediaFragment();
        }
    }

    private void handleFeedbackSlot() {
        if (LifecycleUtils.isAlive(this.host)) {
            this.host.updateFeedbackSlot();
        }
    }

    private void handleHelpdeskShown() {
        if (LifecycleUtils.isAlive(this.host)) {
            this.host.showHelpdesk(true);
        }
    }

    private void handleNotificationPermission() {
        if (LifecycleUtils.isAlive(this.host)) {
            this.host.requestNotificationPermission();
        }
    }

    private void handleChannelsHidden() {
        if (LifecycleUtils.isAlive(this.host)) {
            this.host.hideChannelsFragment();
        }
    }

    @Override
    public void onMediaPicked(MediaAttachment payload) {
        MainThread.post(() -> handleMediaPicked());
    }

    @Override
    public void onChatOpened(boolean open) {
        // A false value, meaning closing, is ignored.
        if (open) {
            MainThread.post(() -> handleChatUpdated());
        }
    }

    @Override
    public void onGalleryOpened(GalleryItem payload) {
        MainThread.post(() -> showGalleryItem(payload));
    }

    @Override
    public void onMessageRead(ChatMessage message) {
        // No op.
    }

    @Override
    public void onSessionRestored() {
        // No op.
    }

    @Override
    public void onConversationSelected(Conversation payload) {
        MainThread.post(() -> showConversation(payload));
    }

    @Override
    public void onConversationsUpdated(ConversationEvent event) {
        // No op.
    }

    @Override
    public void onChannelsClosed() {
        MainThread.post(() -> handleChannelsHidden());
    }

    @Override
    public void onMediaClosed() {
        MainThread.post(() -> handleMediaFragmentHidden());
    }

    @Override
    public void onGameRequested() {
        MainThread.post(() -> handleGameOpen());
    }

    @Override
    public void onAuthRequired(AuthRequiredEvent event) {
        // No op.
    }

    @Override
    public void onCustomAction(CustomActionEvent payload) {
        // No op.
    }

    @Override
    public void onDeepLink(String href, @Nullable String mode) {
        MainThread.post(() -> this.openChatWithKeys(href, mode));
    }

    @Override
    public void onChatRequested() {
        MainThread.post(() -> handleChatShown());
    }

    @Override
    public void onChannelsReceived(List<Channel> payload) {
        MainThread.post(() -> refreshChannels(payload));
    }

    @Override
    public void onChatStatusChanged(ChatStatus chatStatus) {
        // No op.
    }

    /**
     * This runs synchronously without posting, and only for a ChatActivity host: the session is
     * reset first, then the activity is finished.
     */
    @Override
    public void onChatActivityClosed() {
        Activity activity = this.host.getActivity();
        if (activity instanceof ChatActivity) {
            Crisp.resetSession(activity, true);
            activity.finish();
        }
    }
}
