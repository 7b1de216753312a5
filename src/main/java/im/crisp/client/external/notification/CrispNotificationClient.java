package im.crisp.client.external.notification;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import im.crisp.client.R;
import im.crisp.client.external.ChatActivity;
import im.crisp.client.external.Crisp;
import im.crisp.client.external.Logger;
import im.crisp.client.internal.util.PermissionHelper;
import im.crisp.client.internal.utils.ResourceUtils;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.common.UiConfig;
import im.crisp.client.internal.storage.NotificationChannelStore;
import im.crisp.client.internal.storage.SessionStore;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

public final class CrispNotificationClient {

    private static final String KEY_TITLE = "title";
    private static final String KEY_BODY = "body";
    private static final String KEY_WEBSITE_ID = "website_id";
    private static final String KEY_SESSION_ID = "session_id";
    private static final String KEY_SENDER = "sender";
    private static final String SENDER_CRISP = "crisp";

    private static final String META_NOTIFICATION_ICON = "com.google.firebase.messaging.default_notification_icon";
    private static final String META_NOTIFICATION_COLOR = "com.google.firebase.messaging.default_notification_color";

    private static final int CHANNEL_CREATED_FLAG = 1;

    /**
     * Sets the session extras on an intent for notification routing.
     *
     * @param intent    the intent to add data to
     * @param websiteId the website ID
     * @param sessionId the session ID
     */
    private static void putSessionExtras(Intent intent, String websiteId,
                                         String sessionId) {
        intent.putExtra(KEY_SENDER, SENDER_CRISP);
        intent.putExtra(KEY_WEBSITE_ID, websiteId);
        intent.putExtra(KEY_SESSION_ID, sessionId);
    }

    /**
     * Reads the app's default notification icon from metadata, falling back to the SDK icon.
     */
    private static int getNotificationIconResId(Context context) {
        Bundle metaData = getMetaData(context);
        // The metadata value is read as a drawable resource ID; the SDK icon is used when the key
        // or metadata is absent.
        return metaData != null
                ? metaData.getInt(META_NOTIFICATION_ICON, R.drawable.crisp_sdk_notification_icon)
                : R.drawable.crisp_sdk_notification_icon;
    }

    /**
     * Returns the Uri for the SDK message receive sound resource.
     */
    private static Uri getMessageSoundUri(Context context) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + context.getApplicationContext().getPackageName() + "/"
                + ResourceUtils.getRawResourceId(context, "crisp_chat_message_receive"));
    }

    /**
     * Whether the app can post notifications: API checks and runtime POST_NOTIFICATIONS (33+).
     */
    public static boolean canPostNotifications(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        return PermissionHelper.getInstance().hasPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
        );
    }


    public static void handleNotification(Context context,
                                          RemoteMessage remoteMessage) {
        handleNotification(context, remoteMessage, null, true);
    }

    /**
     * Opens the chatbox for the session identified by the given intent.
     * If the session is not current but exists, switches website and opens chatbox.
     * Returns true when the chatbox was opened (or attempts to be opened); false otherwise.
     *
     * @param context the Android context
     * @param intent  the intent from which to extract session data
     * @return true if chatbox was opened; false otherwise
     */
    public static boolean openChatbox(Context context, Intent intent) {
        if (!isCrispIntent(intent)) {
            Crisp.log(Logger.Level.WARN, "Crisp", "Intent is not a Crisp one, abort chatbox opening...");
            return false;
        }
        String websiteId = getWebsite(intent);
        String sessionId = getSessionId(intent);
        boolean debug = Crisp.getLogLevel().isAtLeast(Logger.Level.DEBUG);
        // IDs are included in log lines only at DEBUG level or finer; otherwise the format
        // argument is an empty string.
        String sessionIdStr =
                (websiteId == null || sessionId == null)
                        ? null
                        : (sessionId + " (website: " + websiteId + ") ");
        // The current session opens the chat directly. A session stored for another website
        // reconfigures Crisp to that website first, so the chat opens in the right context.
        if (isCurrentSessionId(context, websiteId, sessionId)) {
            Crisp.log(Logger.Level.INFO, "Crisp", String.format(
                    "Session %sis current, opening chatbox...",
                    (debug ? sessionIdStr : "")));
            Intent chatActivityIntent = new Intent(context, ChatActivity.class);
            context.startActivity(chatActivityIntent);
            return true;
        } else if (isSessionExistById(context, websiteId, sessionId)) {
            Crisp.log(Logger.Level.INFO, "Crisp", String.format(
                    "Session %sexists, switching website and opening chatbox...",
                    (debug ? sessionIdStr : "")));
            Crisp.configure(context, websiteId);
            Intent chatActivityIntent = new Intent(context, ChatActivity.class);
            context.startActivity(chatActivityIntent);
            return true;
        } else {
            Crisp.log(Logger.Level.WARN, "Crisp", String.format(
                    "Session %snot found, abort chatbox opening...",
                    (debug ? sessionIdStr : "")));
            return false;
        }
    }


    /**
     * Returns true if the current session is the one targeted by the notification intent.
     *
     * @param context the Android context
     * @param intent  the intent from which to extract session data
     * @return true if current; false otherwise
     */
    public static boolean isCurrentSession(Context context, Intent intent) {
        String sessionId = getSessionId(intent);
        String websiteId = getWebsite(intent);
        return isCurrentSessionId(context, websiteId, sessionId);
    }

    /**
     * Returns true if a session exists for the given notification intent session data.
     *
     * @param context the Android context
     * @param intent  the intent containing website_id and session_id
     * @return true if session exists; false otherwise
     */
    public static boolean isSessionExist(Context context, Intent intent) {
        String sessionId = getSessionId(intent);
        return isSessionExistById(context, getWebsite(intent), sessionId);
    }

    /**
     * Creates the notification channel for the given website if it was not created yet,
     * with the message sound.
     *
     * @param context     the Android context
     * @param websiteId   the website ID (used to namespace the channel)
     * @param websiteName the website name (used for the channel display name)
     */
    private static void ensureNotificationChannel(Context context,
                                                  String websiteId,
                                                  String websiteName) {
        // Channels exist only from API 26; below that this method does nothing and the sound is
        // set on each notification instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannelStore channelStore = NotificationChannelStore.getInstance(context);
        // The stored state is compared with the created flag so the channel is built only once per
        // website; a state of 0 or less means not created yet.
        if (channelStore.getChannelState(websiteId) < CHANNEL_CREATED_FLAG) {
            NotificationManagerCompat nm = NotificationManagerCompat.from(context);
            NotificationChannel channel =
                    new NotificationChannel(
                            context.getString(R.string.crisp_sdk_notification_channel_id,
                                    websiteId),
                            context.getString(R.string.crisp_sdk_notification_channel_name,
                                    websiteName),
                            NotificationManager.IMPORTANCE_HIGH);
            // Channel sound, lights, vibration and badge are fixed once created on the device;
            // later changes here do not reach an existing channel because the stored flag skips
            // this block.
            channel.setDescription(channel.getDescription());
            channel.enableLights(true);
            AudioAttributes audioAttributes =
                    new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build();
            channel.setSound(getMessageSoundUri(context), audioAttributes);
            channel.enableVibration(true);
            channel.setShowBadge(true);
            channel.setLightColor(getNotificationColor(context, websiteId));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                nm.createNotificationChannel(channel);
            }
            boolean debug = Crisp.getLogLevel().isAtLeast(Logger.Level.DEBUG);
            String websiteIdStr = " " + websiteId;
            Crisp.log(Logger.Level.INFO, "Crisp", String.format(
                    "Notification channel created for website%s",
                    (debug ? websiteIdStr : "")));
            // The flag is stored only after creation, so if anything above throws, the next call
            // tries again.
            channelStore.setChannelState(websiteId, CHANNEL_CREATED_FLAG);
        }
    }


    private static Intent createChatIntent(Context context, String websiteId,
                                           String sessionId) {
        Intent chatIntent = new Intent(context, ChatActivity.class);
        // SINGLE_TOP with CLEAR_TOP reuses a running chat screen and drops screens above it
        // instead of stacking a second copy.
        chatIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        putSessionExtras(chatIntent, websiteId, sessionId);
        return chatIntent;
    }

    /**
     * Initializes FCM notifications handling for the given website: auto-init and notification channel.
     *
     * @param context     the Android context
     * @param websiteId   the website ID (used to namespace the channel)
     * @param websiteName the website name (used for the channel display name)
     */
    public static void initialize(Context context,
                                  String websiteId, String websiteName) {
        Crisp.log(Logger.Level.INFO, "Crisp", "FCM init");
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        ensureNotificationChannel(context, websiteId, websiteName);
    }

    private static boolean isCurrentSessionId(Context context, String websiteId,
                                              String sessionId) {
        SessionStore sessionStorage = SessionStore.getInstance(context);
        String currentWebsiteId = sessionStorage.getWebsiteId();
        SessionJoinedEvent sessionJoinedEvent = sessionStorage.getSessionJoinedEvent();
        String currentSessionId =
                (sessionJoinedEvent == null) ? null : sessionJoinedEvent.getSessionId();

        // Both IDs must match the stored current ones; two nulls compare equal, so an intent
        // lacking both extras matches when no website and no joined session are stored.
        return Objects.equals(websiteId, currentWebsiteId)
                && Objects.equals(sessionId, currentSessionId);
    }

    private static boolean isSessionExistById(Context context,
                                              String websiteId, String sessionId) {
        // A null website ID cannot select a stored session, so it is treated as not existing.
        if (websiteId == null) {
            return false;
        }

        SessionStore sessionStorage = SessionStore.getInstance(context);
        SessionJoinedEvent sessionJoinedEvent = sessionStorage.getSessionJoinedEvent(websiteId);
        String currentSessionId =
                (sessionJoinedEvent == null) ? null : sessionJoinedEvent.getSessionId();

        // A null session ID matches when the website has no stored joined event.
        return Objects.equals(sessionId, currentSessionId);
    }

    public static void handleNotification(Context context,
                                          RemoteMessage message,
                                          TaskStackBuilder taskStackBuilder) {
        handleNotification(context, message, taskStackBuilder, true);
    }

    private static TaskStackBuilder createBackStack(Context context) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        Intent launch =
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // With no launch intent there is nothing to root the back stack, so null is returned and
        // no content intent is set.
        if (launch == null) {
            return null;
        }
        stackBuilder.addNextIntent(launch);
        return stackBuilder;
    }

    public static void handleNotification(Context context,
                                          RemoteMessage message,
                                          boolean isBackStackAllow) {
        handleNotification(context, message, null, isBackStackAllow);
    }

    /**
     * The permission lint is silenced because the check at the top of the method returns early
     * when posting is not allowed.
     */
    @SuppressLint("MissingPermission")
    public static void handleNotification(Context context,
                                          RemoteMessage message,
                                          TaskStackBuilder taskStackBuilder,
                                          boolean isBackStackAllow) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Both the user-level switch and, on API 33 and later, the runtime POST_NOTIFICATIONS
        // grant must allow posting; otherwise nothing is built or shown.
        if (!manager.areNotificationsEnabled() ||
                !canPostNotifications(context)) {
            Crisp.log(Logger.Level.WARN, "Crisp", "Notifications are disabled or permission is denied");
            return;
        }
        Map<String, String> data = message.getData();
        String titleContent = data.get(KEY_TITLE);
        String bodyContent = data.get(KEY_BODY);
        String websiteId = data.get(KEY_WEBSITE_ID);
        String sessionId = data.get(KEY_SESSION_ID);
        long timestamp = message.getSentTime();
        // Pushes for a website with no stored session, or whose session ID differs from the stored
        // one for that website, are dropped. A null website ID always fails this check.
        if (!isSessionExistById(context, websiteId, sessionId)) {
            boolean debug = Crisp.getLogLevel().isAtLeast(Logger.Level.DEBUG);
            Crisp.log(Logger.Level.WARN, "Crisp",
                    String.format("Notification session %snot found, ignoring...",
                            ((debug ? (sessionId + " (website: " + websiteId + ") ") : ""))));
            return;
        }
        String channelId = context.getString(R.string.crisp_sdk_notification_channel_id, websiteId);
        int notificationIcon = getNotificationIconResId(context);
        int notificationColor = getNotificationColor(context, websiteId);
        // Mark that earlier messages of this website are already shown
        bodyContent = (hasActiveNotification(context, websiteId) ? "[…]\n" : "") + bodyContent;
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);
        notificationBuilder.setSmallIcon(notificationIcon);
        notificationBuilder.setContentTitle(titleContent);
        notificationBuilder.setContentText(bodyContent);
        notificationBuilder.setWhen(timestamp);
        notificationBuilder.setShowWhen(true);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
        notificationBuilder.setContentIntent(
                createContentIntent(context, taskStackBuilder, isBackStackAllow, websiteId, sessionId));
        notificationBuilder.setColor(notificationColor);
        notificationBuilder.setLights(notificationColor, 500, 2000);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
        notificationBuilder.setSound(getMessageSoundUri(context));
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        Notification notification = notificationBuilder.build();
        // Tag is the website ID and id is always 0, so each website has at most one visible
        // notification and a newer message replaces the older one.
        manager.notify(websiteId, 0, notification);
    }


    private static boolean hasActiveNotification(Context context, String tag) {
        // Listing active notifications needs API 23; below that the list is empty, so no "[…]"
        // prefix is ever added.
        List<StatusBarNotification> currentNotifications =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? Arrays.asList(context.getSystemService(NotificationManager.class).getActiveNotifications())
                        : Arrays.asList();
        for (StatusBarNotification notification : currentNotifications) {
            if (tag.equals(notification.getTag())) {
                return true;
            }
        }
        return false;
    }

    private static Bundle getMetaData(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException ignored) {
            return null;
        }
    }

    /**
     * Resolves the notification color: from metadata if available, otherwise from brand theme.
     */
    private static int getNotificationColor(Context context, String websiteId) {
        Bundle metaData = getMetaData(context);
        int metaDataNotificationColor =
                (metaData == null) ? 0 : metaData.getInt(META_NOTIFICATION_COLOR, 0);
        // A color metadata value is read as a color resource ID, not a literal color; 0 means none
        // is set and falls back to the website's theme color.
        return (metaDataNotificationColor != 0)
                ? context.getResources().getColor(metaDataNotificationColor)
                : UiConfig.ThemeColor.getThemeColor().getRegular(context);
    }

    /**
     * Builds the content PendingIntent for a notification: optional TaskStackBuilder or back
     * stack; optional chat intent for true back navigation depending on allow flag.
     *
     * @param context           the Android context
     * @param taskStackBuilder  optional task stack builder; may be null
     * @param isBackStackAllow  whether to add the chat intent to the stack (true = back nav)
     * @param websiteId         the website ID
     * @param sessionId         the session ID
     * @return the PendingIntent, or null if no back stack could be built
     */
    private static PendingIntent createContentIntent(
            Context context,
            TaskStackBuilder taskStackBuilder,
            boolean isBackStackAllow,
            String websiteId,
            String sessionId
    ) {
        // Without a caller-supplied builder the stack starts from the app's launch intent; if the
        // package has no launch activity no stack is built and the notification gets no content
        // intent.
        if (taskStackBuilder == null) {
            taskStackBuilder = createBackStack(context);
        }
        if (taskStackBuilder != null) {
            // When allowed, the chat screen is pushed on top of the stack so back leaves it for
            // the previous screens. Otherwise no chat intent is added and the session extras go on
            // the topmost existing intent, leaving the host app to route the tap through
            // isCrispIntent and openChatbox.
            if (isBackStackAllow) {
                taskStackBuilder.addNextIntent(createChatIntent(context, websiteId, sessionId));
            } else {
                // Just add data, if empty, nothing will happen
                int intentsCount = taskStackBuilder.getIntentCount();
                if (intentsCount > 0) {
                    Intent dataIntent = taskStackBuilder.editIntentAt(intentsCount - 1);
                    if (dataIntent != null) {
                        putSessionExtras(
                                dataIntent,
                                websiteId,
                                sessionId
                        );
                    }
                }
            }
        }
        PendingIntent pendingIntent = null;
        if (taskStackBuilder != null) {
            // getPendingIntent throws when a caller passes a builder with no intents and back-stack
            // insertion is off. It starts a fresh task with the first intent (clearing any existing
            // one and placing it above home) and stacks the following intents on it.
            // FLAG_UPDATE_CURRENT with request code 0 means a later notification updates the
            // extras of the same pending intent rather than creating a new one; FLAG_IMMUTABLE
            // keeps receivers from altering the intents.
            pendingIntent = taskStackBuilder.getPendingIntent(0,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        return pendingIntent;
    }

    /**
     * Returns the session ID from the intent extras used for Crisp push notifications.
     *
     * @param intent the intent (typically from a notification)
     * @return the session ID, or null if not set
     */
    public static String getSessionId(Intent intent) {
        return intent.getStringExtra(KEY_SESSION_ID);
    }

    /**
     * Requests the current FCM registration token asynchronously.
     * If a token is obtained successfully onToken will receive the token string; otherwise null.
     *
     * @param callback the callback invoked with the token (or null)
     */
    public static void fetchToken(TokenListener callback) {
        Task<String> tokenTask = FirebaseMessaging.getInstance().getToken();
        // The listener runs on the main thread, at once if the token is already available.
        tokenTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD,
                task -> onTokenTaskComplete(callback, task));
    }

    public static void onTokenTaskComplete(TokenListener listener, Task<String> task) {
        dispatchToken(listener, task);
    }

    public static boolean isFirebaseConfigured() {
        // FirebaseApp.getInstance throws IllegalStateException when the default app was never
        // initialized, which is used here as the configuration test.
        try {
            FirebaseApp.getInstance();
            return true;
        } catch (IllegalStateException e) {
            Crisp.log(Logger.Level.WARN, "Crisp", "Firebase is not configured, notifications are disabled.");
            return false;
        }
    }

    /**
     * Receives the FCM token when available, or null otherwise.
     */
    public interface TokenListener {
        /**
         * Called with the token string, or null if unavailable.
         *
         * @param token the token, or null
         */
        void onToken(String token);
    }

    /**
     * State of a request: not asked, asked, or replied.
     */
    public enum RequestState {
        NONE,
        ASKED,
        REPLIED
    }

    private static void dispatchToken(
            TokenListener listener,
            Task<String> task) {
        // On failure, or on success with a null result, the listener still receives null, so it is
        // always called exactly once per completed task.
        String token = task.isSuccessful() ? task.getResult() : null;
        if (token != null) {
            boolean debug = Crisp.getLogLevel().isAtLeast(Logger.Level.DEBUG);
            Crisp.log(Logger.Level.INFO, "Crisp", String.format(
                    "FCM registration token fetched%s",
                    (debug ? (' ' + token) : "")));
            listener.onToken(token);
            return;
        }
        Throwable fetchException = task.getException();
        String message = fetchException != null ? fetchException.getLocalizedMessage() : null;
        Crisp.log(Logger.Level.WARN, "Crisp", String.format(
                "FCM registration token fetch failed%s",
                (message != null ? (" (cause: " + message + ")") : "")));
        listener.onToken(token);
    }

    /**
     * Gets the website ID from the notification intent extras.
     *
     * @param intent the intent
     * @return the website ID, or null if not set
     */
    public static String getWebsite(Intent intent) {
        return intent.getStringExtra(KEY_WEBSITE_ID);
    }

    /**
     * Notification intent checker: intent has extra data sender == "crisp".
     * Used to detect launches from Crisp notifications in the host app.
     *
     * @param intent the intent to check
     * @return true if the intent is from a Crisp notification; false otherwise
     */
    public static boolean isCrispIntent(Intent intent) {
        // Comparing from the constant side gives false rather than an exception when the extra is
        // missing.
        return SENDER_CRISP.equals(intent.getStringExtra(KEY_SENDER));
    }

    /**
     * FCM message checker: data contains sender == "crisp".
     *
     * @param message RemoteMessage
     * @return true if the message should be handled by Crisp SDK
     */
    public static boolean isCrispNotification(RemoteMessage message) {
        return SENDER_CRISP.equals(message.getData().get(KEY_SENDER));
    }

    /**
     * Updates the push token if needed.
     */
    public static void sendTokenToCrisp(Context context, String token) {
        // The token is sent only when the store reports it differs from the saved one, avoiding
        // repeat updates for an unchanged token.
        if (SessionStore.getInstance(context).setPushTokenIfChanged(token)) {
            Crisp.updatePushToken(context, token);
        }
    }

}
