/*
 * Hosts the chat screen inside a content view with separate placeholders for the header, the main
 * content and the channels, media and feedback slots. On first creation it adds a header, a hidden
 * helpdesk and a chat child fragment in one transaction, then switches between helpdesk and chat
 * by hiding one and showing the other, updating the header after each commit. Each side slot holds
 * at most one child fragment: adding one reveals its placeholder after a theme-defined delay, and
 * removing one hides the placeholder once the removal commits. A ChatHostListener is registered
 * only between onResume and onPause and drives these methods from main-thread tasks. The loading
 * and retry dialogs live in the parent fragment manager under one shared tag, so showing either
 * first removes whatever holds that tag.
 */
package im.crisp.client.internal.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import im.crisp.client.R;
import im.crisp.client.external.ChatActivity;
import im.crisp.client.external.notification.CrispNotificationClient;
import im.crisp.client.internal.channels.Channels.Channel;
import im.crisp.client.internal.dialog.ChatDialog;
import im.crisp.client.internal.dialog.DebugDialog;
import im.crisp.client.internal.dialog.GalleryDialog;
import im.crisp.client.internal.dialog.RetryDialog;
import im.crisp.client.internal.event.EventManager;
import im.crisp.client.internal.common.SdkUtils;
import im.crisp.client.internal.common.UiConfig;
import im.crisp.client.internal.helper.ThemeUtils;
import im.crisp.client.internal.media.GalleryItem;
import im.crisp.client.internal.model.ConversationEvent.Conversation;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.storage.SessionStore;
import im.crisp.client.internal.util.LifecycleUtils;
import im.crisp.client.internal.util.PermissionHelper;

import java.util.List;
import java.util.Map;

public final class ChatHostFragment extends Fragment {

    /**
     * These tags let the fragment manager find the children and the dialog again after recreation.
     * The header, chat and helpdesk tags are set only in addInitialFragments, and DIALOG_TAG is
     * shared by the loading and retry dialogs so that one replaces the other.
     */
    private static final String HEADER_TAG = "im.crisp.client.header";
    private static final String CHAT_TAG = "im.crisp.client.chat";
    private static final String HELPDESK_TAG = "im.crisp.client.helpdesk";
    private static final String GALLERY_TAG = "im.crisp.client.gallery";
    private static final String DIALOG_TAG = "im.crisp.client.dialog";

    /**
     * The three slot placeholders are assigned in onCreateView, and every show/hide helper
     * dereferences them, so those helpers must not run before the view exists.
     */
    private FrameLayout channelsPlaceholder;
    private FrameLayout mediaPlaceholder;
    private FrameLayout feedbackPlaceholder;
    /**
     * A single listener instance per fragment ensures that removeListener in onPause removes the
     * same object that onResume added.
     */
    private final EventManager.Listener listener = new ChatHostListener(this);
    /**
     * The mode stays UNDEFINED until the first checkThemeChange records the current mode, and
     * later calls compare against that recorded value.
     */
    private int themeMode = Configuration.UI_MODE_NIGHT_UNDEFINED;

    /**
     * This runs after the show-chat transaction commits and takes the first matching case. When
     * animated, it closes overlays and resets the header. When both keys are set, it opens the
     * link from displayedKey and shows the link header for readKey. When only displayedKey is set,
     * it opens the game. Otherwise the header follows whatever the chat already has open. Example:
     * openGame passes animated false, readKey null and a displayedKey, so the third case opens the
     * game with its header. The casts rely on the caller's instanceof checks.
     */
    private static void restoreChatState(
            boolean animated,
            Fragment chatFragment,
            Fragment headerFragment,
            @Nullable String readKey,
            @Nullable String displayedKey
    ) {
        if (animated) {
            ((ChatFragment) chatFragment).closeOverlays();
            ((HeaderFragment) headerFragment).setMode(HeaderFragment.Mode.CHAT);
        } else if ((readKey != null) && (displayedKey != null)) {
            ((ChatFragment) chatFragment).openLink(displayedKey);
            ((HeaderFragment) headerFragment).showLinkHeader(readKey);
        } else if (displayedKey != null) {
            ((ChatFragment) chatFragment).openGame();
            ((HeaderFragment) headerFragment).showGameHeader();
        } else if (((ChatFragment) chatFragment).isLinkOpen()) {
            ((HeaderFragment) headerFragment).showLinkHeader();
        } else if (((ChatFragment) chatFragment).isGameOpen()) {
            ((HeaderFragment) headerFragment).showGameHeader();
        } else {
            ((HeaderFragment) headerFragment).setMode(HeaderFragment.Mode.CHAT);
        }
    }

    /**
     * This runs after the helpdesk becomes visible, and animated takes priority: it returns the
     * helpdesk to its home. Otherwise a non-null conversation is opened, and a null one leaves the
     * helpdesk page unchanged. The header may be absent, so it is type-checked here rather than
     * assumed.
     */
    private static void updateHelpdeskState(
            boolean animated,
            @NonNull Fragment helpdeskFragment,
            @Nullable Conversation conversation,
            @Nullable Fragment headerFragment
    ) {
        if (animated) {
            ((HelpdeskFragment) helpdeskFragment).showHome();
        } else if (conversation != null) {
            ((HelpdeskFragment) helpdeskFragment).open(conversation);
        }
        if (headerFragment instanceof HeaderFragment) {
            ((HeaderFragment) headerFragment).setMode(HeaderFragment.Mode.HELPDESK);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering on attach lets PermissionHelper route permission requests and results
        // through this fragment. onDetach unregisters it before calling super.
        PermissionHelper.getInstance().register(this);
    }

    @Override
    public void onDetach() {
        PermissionHelper.getInstance().unregister(this);
        super.onDetach();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        View view = inflater.inflate(
                R.layout.crisp_sdk_fragment_content, container, false
        );
        channelsPlaceholder = view.findViewById(
                R.id.crisp_sdk_fragment_channels_placeholder
        );
        mediaPlaceholder = view.findViewById(
                R.id.crisp_sdk_fragment_media_placeholder
        );
        feedbackPlaceholder = view.findViewById(
                R.id.crisp_sdk_fragment_feedback_placeholder
        );
        FloatingActionButton debugFab = view.findViewById(
                R.id.crisp_sdk_fab_debug
        );
        // The debug button always starts hidden; nothing in this class makes it visible again.
        debugFab.setVisibility(View.GONE);
        debugFab.setOnClickListener(v -> showDebugDialog(v));
        // Children are added only on a fresh creation. After recreation the fragment manager
        // restores the tagged children, and adding them again would duplicate them.
        if (savedInstanceState == null) {
            addInitialFragments();
        }
        // On the first view this records the theme mode; on later view creations it compares the
        // current mode against the recorded one.
        checkThemeChange();
        // The loading dialog is shown on every view creation, replacing any dialog under
        // DIALOG_TAG. ChatHostListener dismisses it once a session is joined.
        showDialogFragment();
        return view;
    }

    @Override
    public void onPause() {
        // Events arriving while paused are not delivered to this host, because the listener is
        // only registered between resume and pause.
        EventManager.getInstance().removeListener(listener);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventManager.getInstance().addListener(listener);
    }

    /**
     * The three public entry points below all end in updateHelpdeskAndChat or updateConversation
     * with animated false, so they restore a specific state rather than resetting overlays.
     */
    public void updateChatState(boolean animated) {
        updateHelpdeskAndChat(animated, null, null);
    }

    public void openChatSession(String readKey, String displayedKey) {
        updateHelpdeskAndChat(false, readKey, displayedKey);
    }

    public void openConversation(Conversation conversation) {
        updateConversation(false, conversation);
    }

    public void openGame() {
        // A fixed URL is passed as displayedKey with no readKey, which selects the game branch in
        // restoreChatState.
        updateHelpdeskAndChat(false, null, "https://game.example/");
    }

    /**
     * Only the loading ChatDialog under the shared tag is dismissed; a RetryDialog holding the tag
     * is left open. The call is skipped once state is saved, because dismiss commits a transaction
     * and committing after onSaveInstanceState throws.
     */
    void dismissDialog() {
        if (isAdded()) {
            FragmentManager fragmentManager = getParentFragmentManager();
            if (!fragmentManager.isStateSaved()) {
                DialogFragment dialogFragment = (DialogFragment) fragmentManager.findFragmentByTag(ChatHostFragment.DIALOG_TAG);
                if (dialogFragment instanceof ChatDialog) {
                    dialogFragment.dismiss();
                }
            }
        }
    }

    /**
     * Unlike the shared dialog, the gallery lives in the child fragment manager, so it is looked
     * up there.
     */
    void dismissGallery() {
        if (LifecycleUtils.isAlive(this)) {
            FragmentManager fragmentManager = getChildFragmentManager();
            if (!fragmentManager.isStateSaved()) {
                Fragment fragment = fragmentManager.findFragmentByTag(ChatHostFragment.GALLERY_TAG);
                if (fragment instanceof GalleryDialog) {
                    ((GalleryDialog) fragment).dismiss();
                }
            }
        }
    }

    public void showHelpdesk(boolean animated) {
        updateConversation(animated, null);
    }

    /**
     * The placeholder is hidden only after the removal commits; if the slot is already empty it is
     * hidden immediately. When state is saved, both the fragment and the view are left as they
     * are.
     */
    void hideChannelsFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (!fragmentManager.isStateSaved()) {
            Fragment fragment = fragmentManager.findFragmentById(
                    R.id.crisp_sdk_fragment_channels_placeholder
            );
            if (fragment != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.runOnCommit(() -> hideChannelsView());
                fragmentTransaction.commit();
            } else {
                this.hideChannelsView();
            }
        }
    }

    void hideMediaFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (!fragmentManager.isStateSaved()) {
            Fragment fragment = fragmentManager.findFragmentById(
                    R.id.crisp_sdk_fragment_media_placeholder
            );
            if (fragment != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.runOnCommit(() -> hideMediaView());
                fragmentTransaction.commit();
            } else {
                this.hideMediaView();
            }
        }
    }

    /**
     * This acts as a toggle: an occupied slot is emptied and an empty slot is filled.
     * updateMediaSlot below follows the same rule.
     */
    void updateFeedbackSlot() {
        if (this.hasFeedbackFragment()) {
            this.hideFeedbackFragment();
        } else {
            this.showFeedbackFragment();
        }
    }

    void updateMediaSlot() {
        if (this.hasMediaFragment()) {
            this.hideMediaFragment();
        } else {
            this.showMediaFragment();
        }
    }

    /**
     * Example: the first call stores night mode. Later, if a settings event finds day mode, the
     * loading dialog is dismissed and the activity recreated; if the mode is unchanged,
     * ChatActivity only refreshes its colors. Only a ChatActivity host reacts. Dismissing before
     * recreate keeps the restored fragments from bringing the old dialog back, since onCreateView
     * shows a fresh one.
     */
    void checkThemeChange() {
        Context context = requireContext();
        if (themeMode == Configuration.UI_MODE_NIGHT_UNDEFINED) {
            themeMode = ThemeUtils.getThemeMode(context);
        } else {
            Activity activity = getActivity();
            if (activity instanceof ChatActivity) {
                if (ThemeUtils.getThemeMode(context) != themeMode) {
                    dismissDialog();
                    activity.recreate();
                } else
                    ((ChatActivity) activity).refreshTheme();
            }
        }
    }

    /**
     * At most one gallery is shown: a request while one is already open is ignored rather than
     * replacing it.
     */
    void showGalleryFragment(@NonNull GalleryItem galleryItem) {
        if (LifecycleUtils.isAlive(this)) {
            FragmentManager fragmentManager = getChildFragmentManager();
            if (!fragmentManager.isStateSaved() &&
                    (fragmentManager.findFragmentByTag(GALLERY_TAG) == null)) {
                GalleryDialog dialog = GalleryDialog.newInstance(galleryItem);
                dialog.show(fragmentManager, GALLERY_TAG);
            }
        }
    }

    /**
     * The fragment is added untagged and found again by its container id. If a channels fragment
     * already exists, its placeholder is simply shown and the new list is not passed to it.
     */
    void showChannelsFragment(List<Channel> channels) {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (!fragmentManager.isStateSaved()) {
            Fragment existing = fragmentManager.findFragmentById(
                    R.id.crisp_sdk_fragment_channels_placeholder
            );
            if (existing == null) {
                ChannelsFragment fragment = new ChannelsFragment(channels);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(
                        R.id.crisp_sdk_fragment_channels_placeholder,
                        fragment,
                        null
                );
                // The placeholder is revealed only after the add commits, with a delay taken from
                // the theme.
                fragmentTransaction.runOnCommit(() -> showChannelsAnimated());
                fragmentTransaction.commit();
            } else {
                this.showChannelsView();
            }
        }
    }

    /**
     * This uses the same add-or-reveal scheme as showChannelsFragment, but for the feedback slot.
     */
    private void showFeedbackFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (!fragmentManager.isStateSaved()) {
            Fragment existing = fragmentManager.findFragmentById(
                    R.id.crisp_sdk_fragment_feedback_placeholder
            );
            if (existing == null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                Fragment fragment = new FeedbackFragment();
                fragmentTransaction.add(
                        R.id.crisp_sdk_fragment_feedback_placeholder,
                        fragment,
                        null
                );
                fragmentTransaction.runOnCommit(() -> showFeedbackAnimated());
                fragmentTransaction.commit();
            } else {
                this.showFeedbackView();
            }
        }
    }

    void hideFeedbackFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (!fragmentManager.isStateSaved()) {
            Fragment fragment = fragmentManager.findFragmentById(
                    R.id.crisp_sdk_fragment_feedback_placeholder
            );
            if (fragment != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.runOnCommit(() -> hideFeedbackView());
                fragmentTransaction.commit();
            } else {
                this.hideFeedbackView();
            }
        }
    }

    /**
     * The delay comes from the theme's short motion duration, falling back to 200 ms when the
     * theme does not define it. recycle releases the TypedArray before posting. Example: with no
     * attribute, the placeholder appears 200 ms after the commit.
     */
    private void showFeedbackAnimated() {
        Context context = feedbackPlaceholder.getContext();
        TypedArray a = context.getTheme().obtainStyledAttributes(
                new int[]{com.google.android.material.R.attr.motionDurationShort4}
        );
        int delay = a.getInt(0, 200);
        a.recycle();
        feedbackPlaceholder.postDelayed(() -> showFeedbackView(), delay);
    }

    private void hideFeedbackView() {
        feedbackPlaceholder.setVisibility(View.GONE);
    }

    private void hideMediaView() {
        mediaPlaceholder.setVisibility(View.GONE);
    }

    private void showMediaAnimated() {
        Context context = mediaPlaceholder.getContext();
        TypedArray a = context.getTheme().obtainStyledAttributes(
                new int[]{com.google.android.material.R.attr.motionDurationShort4}
        );
        int delay = a.getInt(0, 200);
        a.recycle();
        mediaPlaceholder.postDelayed(() -> showMediaView(), delay);
    }

    /**
     * Channels use the shorter short3 duration with a 150 ms fallback, so they appear sooner than
     * the media or feedback slots.
     */
    private void showChannelsAnimated() {
        Context context = channelsPlaceholder.getContext();
        TypedArray a = context.getTheme().obtainStyledAttributes(
                new int[]{com.google.android.material.R.attr.motionDurationShort3}
        );
        int delay = a.getInt(0, 150);
        a.recycle();
        channelsPlaceholder.postDelayed(() -> showChannelsView(), delay);
    }

    private void showChannelsView() {
        channelsPlaceholder.setVisibility(View.VISIBLE);
    }

    private void hideChannelsView() {
        channelsPlaceholder.setVisibility(View.GONE);
    }

    private void showFeedbackView() {
        feedbackPlaceholder.setVisibility(View.VISIBLE);
    }

    private void showMediaView() {
        mediaPlaceholder.setVisibility(View.VISIBLE);
    }

    private void showMediaFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (!fragmentManager.isStateSaved()) {
            Fragment existing = fragmentManager.findFragmentById(
                    R.id.crisp_sdk_fragment_media_placeholder
            );
            if (existing == null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                Fragment fragment = new MediaFragment();
                fragmentTransaction.add(
                        R.id.crisp_sdk_fragment_media_placeholder,
                        fragment,
                        null
                );
                fragmentTransaction.runOnCommit(() -> showMediaAnimated());
                fragmentTransaction.commit();
            } else {
                this.showMediaView();
            }
        }
    }

    /**
     * Presence is decided by container id, so any fragment in the slot counts, not only a
     * FeedbackFragment.
     */
    private boolean hasFeedbackFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        return fragmentManager.findFragmentById(R.id.crisp_sdk_fragment_feedback_placeholder) != null;
    }

    private boolean hasMediaFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        return fragmentManager.findFragmentById(R.id.crisp_sdk_fragment_media_placeholder) != null;
    }

    /**
     * The removal and the show are both queued on the parent manager in that order, so the old
     * dialog is gone before the new one is added under the same tag.
     */
    private void showDialogFragment() {
        FragmentManager fragmentManager = getParentFragmentManager();
        detachDialogFragment(fragmentManager);

        ChatDialog fragment = ChatDialog.newInstance();
        fragment.show(fragmentManager, DIALOG_TAG);
    }

    /**
     * This replaces whatever holds DIALOG_TAG. Retry runs the caller's action, and cancel finishes
     * the hosting activity if there is one.
     */
    void showRetryDialog(Runnable retryAction) {
        if (LifecycleUtils.isAlive(this)) {
            FragmentManager fragmentManager = getParentFragmentManager();
            if (!fragmentManager.isStateSaved()) {
                detachDialogFragment(fragmentManager);
                RetryDialog.newInstance(new RetryDialog.Callback() {
                    @Override
                    public void onRetry() {
                        retryAction.run();
                    }

                    @Override
                    public void onCancel() {
                        Activity activity = ChatHostFragment.this.getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }).show(fragmentManager, DIALOG_TAG);
            }
        }
    }

    /**
     * The dialog is shown untagged, so it never collides with DIALOG_TAG and is not removed by
     * detachDialogFragment.
     */
    private void showDebugDialog(View view) {
        if (LifecycleUtils.isAlive(this)) {
            DebugDialog.newInstance().show(getParentFragmentManager(), null);
        }
    }

    /**
     * This clears the shared dialog tag slot in the given manager before a new dialog takes it.
     */
    private void detachDialogFragment(@NonNull FragmentManager fragmentManager) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(DIALOG_TAG);
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
        }
        // The removal stays off the back stack, so Back never brings the old dialog back; the
        // commit always runs even when no fragment carried the tag.
        fragmentTransaction.commit();
    }

    /**
     * In one transaction this hides the helpdesk if it is visible, shows the chat if it is hidden,
     * and schedules restoreChatState to run after the commit, so the chat and header act on an
     * already-shown fragment. Without a ChatFragment nothing is restored. When the host is not
     * alive or state is saved, the request is dropped, not queued.
     */
    private void updateHelpdeskAndChat(
            boolean animated,
            @Nullable String readKey,
            @Nullable String displayedKey
    ) {
        if (LifecycleUtils.isAlive(this)) {
            FragmentManager fragmentManager = getChildFragmentManager();
            if (!fragmentManager.isStateSaved()) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                Fragment helpdesk = fragmentManager.findFragmentByTag(HELPDESK_TAG);
                if (helpdesk != null) {
                    if (helpdesk.isVisible()) {
                        fragmentTransaction.hide(helpdesk);
                    }
                }
                Fragment chat = fragmentManager.findFragmentByTag(CHAT_TAG);
                if (chat instanceof ChatFragment) {
                    if (!chat.isVisible()) {
                        fragmentTransaction.show(chat);
                    }
                    Fragment header = fragmentManager.findFragmentByTag(HEADER_TAG);
                    if (header instanceof HeaderFragment) {
                        fragmentTransaction.runOnCommit(() -> restoreChatState(
                                animated, chat, header, readKey, displayedKey
                        ));
                    }
                }
                fragmentTransaction.commit();
            }
        }
    }

    /**
     * This mirrors updateHelpdeskAndChat for the helpdesk side. The header lookup may yield null,
     * which updateHelpdeskState tolerates.
     */
    private void updateConversation(boolean animated, @Nullable Conversation conversation) {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (!fragmentManager.isStateSaved()) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment chat = fragmentManager.findFragmentByTag(CHAT_TAG);
            if (chat != null) {
                if (chat.isVisible()) {
                    fragmentTransaction.hide(chat);
                }
            }
            Fragment helpdesk = fragmentManager.findFragmentByTag(HELPDESK_TAG);
            if (helpdesk instanceof HelpdeskFragment) {
                if (!helpdesk.isVisible()) {
                    fragmentTransaction.show(helpdesk);
                }
                Fragment header = fragmentManager.findFragmentByTag(HEADER_TAG);
                fragmentTransaction.runOnCommit(() -> updateHelpdeskState(
                        animated, helpdesk, conversation, header
                ));
            }
            fragmentTransaction.commit();
        }
    }

    /**
     * The header goes into its own placeholder. The helpdesk and chat share the content
     * placeholder, with the helpdesk hidden in the same transaction, so the chat is the visible
     * one after the single commit.
     */
    private void addInitialFragments() {
        if (LifecycleUtils.isAlive(this)) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(
                    R.id.crisp_sdk_fragment_header_placeholder,
                    new HeaderFragment(),
                    HEADER_TAG
            );
            // Ensure helpdesk is hidden at first.
            Fragment helpdesk = new HelpdeskFragment();
            fragmentTransaction.add(
                    R.id.crisp_sdk_fragment_content_placeholder,
                    helpdesk,
                    HELPDESK_TAG
            );
            fragmentTransaction.hide(helpdesk);
            fragmentTransaction.add(
                    R.id.crisp_sdk_fragment_content_placeholder,
                    new ChatFragment(),
                    CHAT_TAG
            );
            fragmentTransaction.commit();
        }
    }

    /**
     * This does nothing unless the notification client reports it is configured. It first
     * initializes the client with the website from stored settings, when those exist. A stored
     * token is sent through the event manager; otherwise a new token is fetched and sent directly,
     * and sendPushToken drops a null result.
     */
    void updateNotificationToken() {
        if (CrispNotificationClient.isFirebaseConfigured()) {
            Context context = requireContext();
            SessionStore sessionStore = SessionStore.getInstance(context);
            SettingsEvent settingsEvent = sessionStore.getSettingsEvent();
            if (settingsEvent != null) {
                CrispNotificationClient.initialize(
                        context,
                        settingsEvent.getWebsiteId(),
                        settingsEvent.getWebsite()
                );
            }
            String token = sessionStore.getPushToken();
            if (token != null) {
                EventManager.getInstance().sendPushToken(context, token);
            } else {
                CrispNotificationClient.fetchToken(newToken -> sendPushToken(context, newToken));
            }
        }
    }

    void requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Context context = requireContext();
            PermissionHelper.getInstance().request(
                    this,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    context.getString(
                            R.string.crisp_sdk_permission_notification_title,
                            SdkUtils.getAppName(context)
                    ),
                    context.getString(R.string.crisp_sdk_permission_notification_why),
                    UiConfig.ThemeColor.getThemeColor().getRegular(context),
                    context.getString(R.string.crisp_sdk_chat_chat_message_text_notification_pick_ok),
                    context.getString(R.string.crisp_sdk_chat_chat_message_text_notification_pick_nothanks),
                    PermissionHelper.Request.LAUNCH_PERMISSION,
                    results -> onNotificationPermissionResult(results)
            );
        }
    }

    /**
     * The results are not inspected: whatever the outcome, the event manager re-reads the
     * permission state, and the token is refreshed only if the host is still alive.
     */
    private void onNotificationPermissionResult(Map results) {
        EventManager.getInstance().refreshNotificationPermission();
        if (LifecycleUtils.isAlive(this)) {
            updateNotificationToken();
        }
    }

    /**
     * The method is static and depends only on the given context, so the fetch callback does not
     * need the fragment to still exist.
     */
    private static void sendPushToken(@NonNull Context context, String token) {
        if (token != null) {
            CrispNotificationClient.sendTokenToCrisp(context, token);
        }
    }

}
