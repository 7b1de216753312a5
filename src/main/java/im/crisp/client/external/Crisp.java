package im.crisp.client.external;

import android.content.Context;
import android.util.Patterns;

import com.google.gson.JsonObject;

import im.crisp.client.external.Logger.Level;
import im.crisp.client.external.data.Company;
import im.crisp.client.external.data.SessionEvent;
import im.crisp.client.external.data.message.Message;
import im.crisp.client.external.data.message.content.Content;
import im.crisp.client.internal.action.HelpdeskRequests;
import im.crisp.client.internal.action.PurgeRequest;
import im.crisp.client.internal.chat.ChatCloseHandler;
import im.crisp.client.internal.common.JsonObjectUtils;
import im.crisp.client.internal.common.LogcatLogger;
import im.crisp.client.internal.common.TextFormatUtils;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.payload.InboundEvent;
import im.crisp.client.internal.request.JoinSessionRequest;
import im.crisp.client.internal.socket.ApiSender;
import im.crisp.client.internal.socket.SocketClient;
import im.crisp.client.internal.storage.SessionStore;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

/**
 * Crisp SDK.
 */
@SuppressWarnings("unused")
public final class Crisp {

    /* TAG */

    /**
     * Log tag.
     */
    public static final String TAG = "Crisp";

    /* Context */

    private static Context appContext;

    /* Logging & Loggers */

    private static Level logLevel = Level.WARN;
    private static LogcatLogger defaultLogger = new LogcatLogger();
    /**
     * A copy-on-write list lets log() iterate over a snapshot, so addLogger can change the list
     * during logging without a ConcurrentModificationException. The default logcat logger is the
     * only entry until addLogger is first called.
     */
    private static final CopyOnWriteArrayList<Logger> loggers = new CopyOnWriteArrayList<>(Collections.singleton(defaultLogger));

    /* Callbacks */

    private static final ArrayList<EventsCallback> callbacks = new ArrayList<>();

    /* Socket & Session */

    private static boolean socketConnected;
    private static boolean sessionLoaded;

    /* Pending data */

    private static boolean chatOpened;

    private static boolean pendingHelpdeskOpen;
    private static HelpdeskRequests.HelpdeskArticle pendingHelpdeskArticle;

    private static String pendingAvatar;
    private static Company pendingCompany;
    private static String pendingEmail;
    private static String pendingNickname;
    private static String pendingPhone;

    private static final JsonObject pendingSessionData = new JsonObject();

    private static final ArrayList<SessionEvent> pendingSessionEvents = new ArrayList<>();

    private static ArrayList<String> pendingSegments = new ArrayList<>();
    private static boolean pendingSegmentsReplace;

    private static final ArrayList<Content> pendingMessages = new ArrayList<>();

    /* Validation */

    private static final Pattern SESSION_KEY_PATTERN = Pattern.compile("^[A-Za-z0-9_\\-]{1,50}$");
    private static final List<Character> QUOTE_CHARS = Arrays.asList('\'', '"');

    /* Chatbox */

    /**
     * Sets the website identifier.<br/>
     * If it differs from the configured one, all pending calls are cleared.
     * Ignored while the socket is connected.
     *
     * @param context Application or Activity context
     * @param websiteId Website identifier
     * @see #configure(Context, String, boolean)
     * @see #configure(Context, String, String)
     */
    public static void configure(Context context, String websiteId) {
        applyConfiguration(
                context,
                websiteId,
                null,
                false
        );
    }

    /**
     * Sets the website identifier.<br/>
     * If it differs from the configured one, all pending calls are cleared.
     * Ignored while the socket is connected.
     *
     * @param context Application or Activity context
     * @param websiteId Website identifier
     * @param notifications Whether to clear the stored push token
     * @see #configure(Context, String)
     * @see #configure(Context, String, String)
     */
    public static void configure(
            Context context,
            String websiteId,
            boolean notifications
    ) {
        applyConfiguration(
                context,
                websiteId,
                null,
                notifications
        );
    }

    /**
     * Sets the website identifier and the push token.<br/>
     * If the website differs from the configured one, all pending calls are cleared.
     * Ignored while the socket is connected.
     *
     * @param context Application or Activity context
     * @param websiteId Website identifier
     * @param tokenId Push token identifier
     * @see #configure(Context, String)
     * @see #configure(Context, String, boolean)
     * @see #setTokenID(Context, String)
     * @see #enableNotifications(Context, boolean)
     */
    public static void configure(
            Context context,
            String websiteId,
            String tokenId
    ) {
        applyConfiguration(
                context,
                websiteId,
                tokenId,
                true
        );
    }

    /**
     * Returns the application {@link Context}.
     *
     * @return Application {@link Context}
     * @see #setAppContext(Context)
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Internal use only. Dispatch chat box closed state.
     *
     * @param context Application or Activity context
     */
    public static void closeChat(Context context) {
        // The flag is cleared first, so Helpdesk requests made from the close callbacks are cached
        // instead of opened.
        chatOpened = false;
        ChatCloseHandler.onChatClosed();
        notifyChatClosed();
    }

    /**
     * Open directly a Helpdesk article or search page.
     *
     * @param context Application or Activity context
     * @param helpdeskId Helpdesk website identifier
     * @param helpdeskLocale Helpdesk locale identifier
     */
    public static void openHelpdeskArticle(
            Context context,
            String helpdeskId,
            String helpdeskLocale
    ) {
        openHelpdeskArticle(
                context,
                helpdeskId,
                helpdeskLocale,
                null,
                null
        );
    }

    /**
     * Open directly a Helpdesk article or search page.
     *
     * @param context Application or Activity context
     * @param helpdeskId Helpdesk website identifier
     * @param helpdeskLocale Helpdesk locale identifier
     * @param articleSlug Helpdesk article identifier
     */
    public static void openHelpdeskArticle(
            Context context,
            String helpdeskId,
            String helpdeskLocale,
            String articleSlug
    ) {
        openHelpdeskArticle(context,
                helpdeskId,
                helpdeskLocale,
                articleSlug,
                null
        );
    }

    /**
     * Open directly a Helpdesk article or search page.
     *
     * @param context Application or Activity context
     * @param helpdeskId Helpdesk website identifier
     * @param helpdeskLocale Helpdesk locale identifier
     * @param articleSlug Helpdesk article identifier
     * @param categorySlug Helpdesk category slug
     */
    public static void openHelpdeskArticle(
            Context context,
            String helpdeskId,
            String helpdeskLocale,
            String articleSlug,
            String categorySlug
    ) {
        // Opening an article cancels any pending search request. The article is kept as pending
        // until it can be shown.
        pendingHelpdeskOpen = false;
        applyPendingArticle(
                context,
                pendingHelpdeskArticle = new HelpdeskRequests.HelpdeskArticle(
                        helpdeskId,
                        helpdeskLocale,
                        articleSlug,
                        categorySlug
                )
        );
    }

    /**
     * Open the Helpdesk search page.<br/>
     * Cached until the website settings are loaded and the chat box is opened.
     *
     * @param context Application or Activity context
     */
    public static void searchHelpdesk(Context context) {
        SessionStore sessionStore = SessionStore.getInstance(context.getApplicationContext());

        SettingsEvent settingsEvent = sessionStore.getSettingsEvent();
        // With settings already cached, the search goes straight to openPendingHelpdesk, which
        // still waits for the chat box if it is closed.
        if (settingsEvent != null) {
            openPendingHelpdesk(settingsEvent);
        } else {
            // Wait for the settings event before opening the Helpdesk
            pendingHelpdeskArticle = null;
            pendingHelpdeskOpen = true;

            String websiteId = sessionStore.getWebsiteId();
            log(Level.INFO, TAG, (websiteId != null
                    ? "Website settings are not loaded yet" : "No website is configured")
                    + ", caching Open Helpdesk...");
        }
    }

    /* Session */

    /**
     * Clears the pending calls and the stored session of the current user.
     *
     * @param context Application or Activity context
     * @param generateId Clear the stored session without reconnecting to it first
     * @see #resetChatSession(Context)
     */
    public static void resetSession(Context context, boolean generateId) {
        // Pending calls are cleared before the stored session, so nothing queued for the old user
        // is flushed into the next session.
        resetState();
        log(Level.INFO, TAG, "Session reset has been requested, any waiting calls has been cleared...");

        final SessionStore sessionStore = SessionStore.getInstance(context.getApplicationContext());

        final String sessionKey = sessionStore.getSessionKey();
        final SessionJoinedEvent joinedEvent = sessionStore.getSessionJoinedEvent();

        // Only resume when possible
        if (generateId || (sessionKey == null || joinedEvent == null)) {
            sessionStore.clearSession();
        } else {
            // Reconnect with the stored session before clearing it
            SocketClient.connect(new SocketClient.ConnectCallback() {

                @Override
                public void onConnected(final SocketClient socket) {
                    socket.subscribe(new SocketClient.SocketListener() {
                        @Override
                        public void onOpen() {}

                        @Override
                        public void onEvent(InboundEvent event) {
                            // After the socket reports "session:joined", the stored session key is
                            // re-joined and the stored session is cleared. Close and error also
                            // clear it, so the stored session is cleared on every path.
                            if ("session:joined".equals(event.getEventName())) {
                                socket.emit(new JoinSessionRequest(sessionKey));
                                finish();
                            }
                        }

                        @Override
                        public void onClose() {
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            finish();
                        }

                        // The listener removes itself, so later events on the shared socket do not
                        // clear the session again.
                        private void finish() {
                            sessionStore.clearSession();
                            socket.unsubscribe(this);
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    // If the connection cannot be made, the stored session is still cleared, so
                    // the reset never leaves the old session in place.
                    sessionStore.clearSession();
                }
            });
        }
    }

    /**
     * Resets the chat session, from within the session if it is loaded.
     *
     * @param context Application or Activity context
     * @see #resetSession(Context, boolean)
     */
    public static void resetChatSession(Context context) {
        // A loaded session is purged through the listener, not by clearing storage, because the
        // socket is still bound to it.
        if (sessionLoaded) {
            // Session is loaded, request a purge from within the session
            log(Level.INFO, TAG, "Session is already loaded, requesting purge from app...");

            ApiSender.getInstance().resetChat(new PurgeRequest());
        } else {
            // Session is not loaded, reset the stored session directly
            resetSession(context, false);
        }
    }

    /**
     * This clears only the two flags. Pending data is kept, and the next markSessionLoaded flushes
     * it.
     */
    public static void resetConnectionState() {
        socketConnected = false;
        sessionLoaded = false;
    }

    /**
     * Returns the current session identifier.
     *
     * @param context Application or Activity context
     * @return The current session identifier, or {@code null} if the session is not loaded yet
     */
    public static String getSessionIdentifier(Context context) {
        String sessionId = null;
        if (!sessionLoaded) {
            log(Level.WARN, TAG, "Session is not loaded yet");
        } else {
            SessionJoinedEvent joinedEvent = SessionStore.getInstance(context.getApplicationContext()).getSessionJoinedEvent();
            if (joinedEvent != null) {
                sessionId = joinedEvent.getSessionId();
            }
        }
        return sessionId;
    }

    /**
     * Sets the boolean value for a given session data key.
     *
     * @param key Session data key
     * @param value New session data value
     * @see #setSessionInt(String, int)
     * @see #setSessionString(String, String)
     */
    public static void setSessionBool(String key, boolean value) {
        if (!isValidSessionKey(key)) {
            return;
        }

        // Values appear in logs only at DEBUG level or lower, which keeps user data out of logs at
        // the default WARN level.
        boolean isDebugGranted = getLogLevel().isAtLeast(Level.DEBUG);

        if (!sessionLoaded) {
            log(Level.INFO, TAG, "Session is not loaded yet, appending session data" + (isDebugGranted ? " {\"" + key + "\": " + value + "}" : "") + "...");
            // Gson's addProperty replaces an existing key, so the last value set for a key before
            // the session loads wins, whatever its type.
            pendingSessionData.addProperty(key, value);
        } else {
            ApiSender.getInstance().setSessionBool(key, value);
        }
    }

    /**
     * Sets the number value for a given session data key.
     *
     * @param key Session data key
     * @param value New session data value
     * @see #setSessionBool(String, boolean)
     * @see #setSessionString(String, String)
     */
    public static void setSessionInt(String key, int value) {
        if (!isValidSessionKey(key)) {
            return;
        }

        boolean isDebugGranted = getLogLevel().isAtLeast(Level.DEBUG);

        if (!sessionLoaded) {
            log(Level.INFO, TAG, "Session is not loaded yet, appending session data" + (isDebugGranted ? " {\"" + key + "\": " + value + "}" : "") + "...");
            pendingSessionData.addProperty(key, value);
        } else {
            ApiSender.getInstance().setSessionInt(key, value);
        }
    }

    /**
     * Adds a new session segment.
     *
     * @param name Session segment name
     * @see #setSessionSegment(String, boolean)
     * @see #setSessionSegments(List)
     * @see #setSessionSegments(List, boolean)
     */
    public static void setSessionSegment(String name) {
        setSessionSegment(name, false);
    }

    /**
     * Adds or resets a new session segment.<br/>
     * <em>Resets if this is called with {@code true}.</em>
     *
     * @param name Session segment name
     * @param reset Whether to replace all other session segments
     * @see #setSessionSegment(String)
     * @see #setSessionSegments(List)
     * @see #setSessionSegments(List, boolean)
     */
    public static void setSessionSegment(String name, boolean reset) {
        setSessionSegments(Collections.singletonList(name), reset);
    }

    /**
     * Adds new session segments.
     *
     * @param segments Session segments to set
     * @see #setSessionSegment(String)
     * @see #setSessionSegment(String, boolean)
     * @see #setSessionSegments(List, boolean)
     */
    public static void setSessionSegments(final List<String> segments) {
        setSessionSegments(segments, false);
    }
        
    /**
     * Adds or resets new session segments.<br/>
     * <em>Resets if this is called with {@code true}.</em>
     *
     * @param segments Session segments to set
     * @param reset Whether to replace all other session segments
     * @see #setSessionSegment(String)
     * @see #setSessionSegment(String, boolean)
     * @see #setSessionSegments(List)
     */
    public static void setSessionSegments(final List<String> segments, boolean reset) {
        // Working on a copy keeps the caller's list unchanged, and it may be immutable, such as
        // the singleton list from setSessionSegment.
        ArrayList<String> segmentsCopy = new ArrayList<>(segments);

        sanitizeSessionSegments(segmentsCopy);

        boolean isDebugGranted = getLogLevel().isAtLeast(Level.DEBUG);
        if (!sessionLoaded) {
            if (reset) {
                // Replace mode discards earlier appends by swapping the list itself. A later
                // non-reset call then appends to this new list, and the replace flag stays set.
                pendingSegments = segmentsCopy;
                pendingSegmentsReplace = true;
                log(Level.INFO, TAG, "Session is not loaded yet, setting session segments" + (isDebugGranted ? ": " + segmentsCopy : "") + "...");
            } else {
                pendingSegments.addAll(segmentsCopy);
                log(Level.INFO, TAG, "Session is not loaded yet, appending session segments" + (isDebugGranted ? ": " + segmentsCopy : "") + "...");
            }
        } else {
            // Pending segments are dropped only after a successful send. A failed send leaves the
            // queued state for the next load.
            boolean result = ApiSender.getInstance().setSegments(segmentsCopy, reset);
            if (result) {
                pendingSegments.clear();
                pendingSegmentsReplace = false;
            }
        }
    }

    /**
     * This edits the list in place and removes rejected entries. Empty segments are dropped. A
     * segment wrapped in ' or " at both ends loses those two characters: "'vip'" becomes "vip".
     * The quote characters do not need to match, so "'vip\"" also becomes "vip".
     */
    private static void sanitizeSessionSegments(List<String> segments) {
        ListIterator<String> listIterator = segments.listIterator();
        while (listIterator.hasNext()) {
            String segment = listIterator.next();
            String errorMessage = null;

            int segmentLength = segment.length();

            if (segmentLength == 0) {
                errorMessage = "Trying to set empty session segment, ignoring...";
            } else {
                int lastIndex = segmentLength - 1;
                char firstCharacter = segment.charAt(0);
                char lastCharacter = segment.charAt(lastIndex);

                //noinspection SuspiciousMethodCalls
                if (QUOTE_CHARS.contains(firstCharacter)
                        && QUOTE_CHARS.contains(lastCharacter)) {
                    // Below three characters nothing remains after trimming. "''" (length 2) and a
                    // lone "'", whose first and last character are the same quote, are both
                    // removed.
                    if (segmentLength < 3) {
                        errorMessage = "Session segment \""
                                + segment
                                + "\" is empty after trimming quotes (' or \"), ignoring...";
                    } else {
                        // substring(1, lastIndex) drops exactly one character at each end. Inner
                        // quotes stay: "'a'b'" becomes "a'b".
                        listIterator.set(segment.substring(1, lastIndex));
                    }
                }
            }

            if (errorMessage != null) {
                log(Level.ERROR, TAG, errorMessage);
                listIterator.remove();
            }
        }
    }

    /**
     * Sets the string value for a given session data key.
     *
     * @param key Session data key
     * @param value New session data value
     * @see #setSessionBool(String, boolean)
     * @see #setSessionInt(String, int)
     */
    public static void setSessionString(String key, String value) {
        if (!isValidSessionKey(key)) {
            return;
        }

        boolean isDebugGranted = getLogLevel().isAtLeast(Level.DEBUG);

        if (!sessionLoaded) {
            log(Level.INFO, TAG, "Session is not loaded yet, appending session data" + (isDebugGranted ? " {\"" + key + "\": \"" + value + "\"}" : "") + "...");
            pendingSessionData.addProperty(key, value);
        } else {
            ApiSender.getInstance().setSessionString(key, value);
        }
    }

    /**
     * Sends a list of session events in the current session.
     *
     * @param events List of session events to push
     * @see #pushSessionEvent(SessionEvent)
     */
    public static void pushSessionEvents(List<SessionEvent> events) {
        if (!sessionLoaded) {
            boolean isDebugGranted = getLogLevel().isAtLeast(Level.DEBUG);
            // Events accumulate in call order with no de-duplication until the session loads.
            pendingSessionEvents.addAll(events);
            log(Level.INFO, TAG, "Session is not loaded yet, appending session events" + (isDebugGranted ? ": " + events : "") + "...");
        } else {
            ApiSender.getInstance().pushEvents(events);
        }
    }

    /**
     * Sends a single session event in the current session.
     *
     * @param event The session event to push
     * @see #pushSessionEvents(List)
     */
    public static void pushSessionEvent(SessionEvent event) {
        pushSessionEvents(new ArrayList<>(Collections.singleton(event)));
    }

    /**
     * Shows a local message in the chat box, cached until the session is loaded.
     *
     * @param content Message content
     */
    public static void showMessage(Content content) {
        boolean isDebugGranted = getLogLevel().isAtLeast(Level.DEBUG);

        if (!sessionLoaded) {
            pendingMessages.add(content);
            log(Level.INFO, TAG, "Session is not loaded yet, caching local message" + (isDebugGranted ? " " + content : "") + "...");
        } else {
            ApiSender.getInstance().pushMessages(Collections.singletonList(content));
        }
    }

    /**
     * Sends the push token to the server if the session is loaded.
     *
     * @param context Application or Activity context
     * @param tokenId Push token identifier
     */
    public static void updatePushToken(Context context, String tokenId) {
        // The token is sent only while a session is loaded. Calls made before then are not cached
        // here.
        if (sessionLoaded) {
            ApiSender.getInstance().updatePushToken(context, tokenId);
        }
    }

    /* People & Session */

    /**
     * Sets user avatar.
     *
     * @param avatarUrl User avatar URL
     * @return Whether the avatar value is valid
     * @see #setUserCompany(Company)
     * @see #setUserEmail(String)
     * @see #setUserNickname(String)
     * @see #setUserPhone(String)
     */
    public static boolean setUserAvatar(String avatarUrl) {
        // The avatar is rejected before caching when it does not parse as a URL. Valid values
        // return true even when the live send fails and is retried later.
        URL url = TextFormatUtils.toUrl(avatarUrl);
        if (url == null) {
            return false;
        }

        boolean isDebugGranted = getLogLevel().isAtLeast(Level.DEBUG);

        if (!sessionLoaded) {
            pendingAvatar = avatarUrl;
            log(Level.INFO, TAG, "Session is not loaded yet, caching user avatar" + (isDebugGranted ? " " + avatarUrl : "") + "...");
            return true;
        }

        if (ApiSender.getInstance().setAvatar(url)) {
            pendingAvatar = null;
        } else {
            log(Level.WARN, TAG, "Failed to set user avatar" + (isDebugGranted ? " " + avatarUrl : "") + ". We'll retry automatically on next session loading or try again later");
        }

        return true;
    }

    /**
     * Sets user company.
     *
     * @param company User company
     * @see #setUserAvatar(String)
     * @see #setUserEmail(String)
     * @see #setUserNickname(String)
     * @see #setUserPhone(String)
     */
    public static void setUserCompany(Company company) {
        boolean isDebugGranted = getLogLevel().isAtLeast(Level.DEBUG);

        if (!sessionLoaded) {
            pendingCompany = company;
            log(Level.INFO, TAG, "Session is not loaded yet, caching user company" + (isDebugGranted ? " " + company : "") + "...");
        } else {
            if (ApiSender.getInstance().setCompany(company)) {
                pendingCompany = null;
            } else {
                log(Level.WARN, TAG, "Failed to set user company" + (isDebugGranted ? " " + company : "") + ". We'll retry automatically on next session loading or try again later");
            }
        }
    }

    /**
     * Sets user email.
     *
     * @param email User email
     * @return Whether the email value is valid
     * @see #setUserAvatar(String)
     * @see #setUserCompany(Company)
     * @see #setUserNickname(String)
     * @see #setUserPhone(String)
     */
    public static boolean setUserEmail(String email) {
        boolean isDebugGranted = getLogLevel().isAtLeast(Level.DEBUG);

        boolean isValid = TextFormatUtils.isEmailAddress(email);
        if (!isValid) {
            // Validation runs before the loaded check, so an invalid email is never cached and
            // never replaces a previously cached one.
            log(Level.WARN, TAG, "User email " + (isDebugGranted ? email + " " : "") + "does not match platform pattern " + Patterns.EMAIL_ADDRESS + ", aborting...");
            return false;
        }

        if (!sessionLoaded) {
            pendingEmail = email;
            log(Level.INFO, TAG, "Session is not loaded yet, caching user email" + (isDebugGranted ? " " + email : "") + "...");
            return true;
        }

        if (ApiSender.getInstance().setEmail(email)) {
            pendingEmail = null;
        } else {
            log(Level.WARN, TAG, "Failed to set user email" + (isDebugGranted ? " " + email : "") + ". We'll retry automatically on next session loading or try again later");
        }

        return true;
    }

    /**
     * Sets user nickname.
     *
     * @param nickname User nickname
     * @see #setUserAvatar(String)
     * @see #setUserCompany(Company)
     * @see #setUserEmail(String)
     * @see #setUserPhone(String)
     */
    public static void setUserNickname(String nickname) {
        boolean isDebugGranted = getLogLevel().isAtLeast(Level.DEBUG);

        if (!sessionLoaded) {
            pendingNickname = nickname;
            log(Level.INFO, TAG, "Session is not loaded yet, caching user nickname" + (isDebugGranted ? " " + nickname : "") + "...");
        } else {
            if (ApiSender.getInstance().setNickname(nickname)) {
                pendingNickname = null;
            } else {
                log(Level.WARN, TAG, "Failed to set user nickname" + (isDebugGranted ? " " + nickname : "") + ". We'll retry automatically on next session loading or try again later");
            }
        }
    }

    /**
     * Sets user phone.
     *
     * @param phone User phone number
     * @return Whether the phone value is valid
     * @see #setUserAvatar(String)
     * @see #setUserCompany(Company)
     * @see #setUserEmail(String)
     * @see #setUserNickname(String)
     */
    public static boolean setUserPhone(String phone) {
        boolean isDebugGranted = getLogLevel().isAtLeast(Level.DEBUG);

        boolean isValid = TextFormatUtils.isPhoneNumber(phone);
        if (!isValid) {
            log(Level.WARN, TAG, "User phone " + (isDebugGranted ? phone + " " : "") + "does not match platform pattern " + Patterns.PHONE + ", aborting...");
            return false;
        }

        if (!sessionLoaded) {
            pendingPhone = phone;
            log(Level.INFO, TAG, "Session is not loaded yet, caching user phone" + (isDebugGranted ? " " + phone : "") + "...");
            return true;
        }

        if (ApiSender.getInstance().setPhone(phone)) {
            pendingPhone = null;
        } else {
            log(Level.WARN, TAG, "Failed to set user phone" + (isDebugGranted ? " " + phone : "") + ". We'll retry automatically on next session loading or try again later");
        }

        return true;
    }

    /* Logging */

    /**
     * Logs a message to all loggers if the given level is enabled.
     *
     * @param lvl Log level or priority
     * @param tag Log tag
     * @param message Log message
     * @see #setLogLevel(Level)
     */
    public static void log(Level lvl, String tag, String message) {
        if (getLogLevel().isAtLeast(lvl)) {
            for (Logger logger : loggers) {
                logger.log(lvl, tag, message);
            }
        }
    }

    /**
     * Logs a throwable object if {@link Level#ERROR} is enabled.
     *
     * @param message Log message
     * @param tr Throwable object
     * @see #setLogLevel(Level)
     */
    public static void logError(String message, Throwable tr) {
        if (getLogLevel().isAtLeast(Level.ERROR)) {
            for (Logger logger : loggers) {
                logger.log(message, tr);
            }
        }
    }

    /**
     * Sets the log level.
     *
     * @param level Logging level
     * @see #getLogLevel()
     * @see Level
     */
    public static void setLogLevel(Level level) {
        logLevel = level;
        log(Level.INFO, TAG, "Log level set to " + logLevel);
    }

    /**
     * Returns the log level.
     *
     * @return Logging level. Default value is {@link Level#WARN}
     * @see #setLogLevel(Level)
     */
    public static Level getLogLevel() {
        return logLevel;
    }

    /**
     * Adds a Logger instance to the logging utility.<br/>
     * If present, the {@link LogcatLogger default logger} is removed and logger in parameter is added.
     *
     * @param logger Logger instance
     * @see #addCallback(EventsCallback)
     * @see EventsCallback
     */
    public static void addLogger(Logger logger) {
        // Duplicates are detected with the logger's equals, so two distinct loggers that compare
        // equal count as the same one.
        if (loggers.contains(logger)) {
            log(Level.WARN, TAG, "Logger already added, ignoring...");
            return;
        }

        // The default logger is dropped only once, after the first custom logger is added. Later
        // loggers are appended alongside the earlier ones, and only that first addition logs the
        // "added" message.
        if (loggers.add(logger) && defaultLogger != null) {
            loggers.remove(defaultLogger);
            defaultLogger = null;
            log(Level.INFO, TAG, "Logger " + logger + " added");
        }
    }

    /* Notifications */

    /**
     * Enables or disables notifications if a website has been configured
     * and the socket is not connected.
     *
     * @param context Application or Activity context
     * @param enable Enable or disable notifications
     */
    public static void enableNotifications(Context context, boolean enable) {
        SessionStore sessionStore = SessionStore.getInstance(context.getApplicationContext());
        // Notification settings can change only after configure and before the socket connects.
        // This mirrors the guard in setTokenID.
        if (socketConnected || sessionStore.getWebsiteId() == null) {
            log(Level.WARN, TAG, "No website has been configured or session is not loaded yet, aborting...");
        } else {
            sessionStore.setNotificationsEnabled(enable);
        }
    }

    /**
     * Stores the website identifier and, if requested, the push token.
     * Pending calls are cleared when the website changes.
     *
     * @param context Application or Activity context
     * @param websiteId Website id.
     * @param tokenId Push notification token.
     * @param setTokenId Whether to store the push token
     */
    private static void applyConfiguration(
            Context context,
            String websiteId,
            String tokenId,
            boolean setTokenId
    ) {
        // Once the socket has connected, configuration is frozen until resetConnectionState clears
        // the flag.
        if (socketConnected) {
            log(Level.WARN, TAG, "Crisp.configure called while socket is already connected, ignoring...");
            return;
        }

        setAppContext(context);
        SessionStore sessionStore = SessionStore.getInstance(context.getApplicationContext());

        String configuredWebsiteId = sessionStore.getWebsiteId();
        // With no website stored yet, any call counts as a new website and clears pending calls.
        // Configuring the same id again keeps everything that was queued.
        boolean isNewWebsite = configuredWebsiteId == null || !configuredWebsiteId.equals(websiteId);

        // The website and token are stored before the reset. Clearing pending calls does not undo
        // the new configuration.
        sessionStore.setWebsiteId(websiteId);

        // The two-argument configure passes false and leaves any stored token untouched. The
        // boolean overload passes its flag as is, so true stores a null token.
        if (setTokenId) {
            sessionStore.setTokenId(tokenId);
        }

        if (isNewWebsite) {
            resetState();

            log(Level.INFO, TAG, "Website has changed, any waiting calls has been cleared...");
        }
    }

    /**
     * Sets callback listener for all types of events.
     *
     * @param callback Callback listener instance
     * @see #removeCallback(EventsCallback)
     * @see EventsCallback
     */
    public static void addCallback(EventsCallback callback) {
        // Equality decides duplicates here, so a callback equal to one already added is refused.
        synchronized (callbacks) {
            if (indexOfCallback(callback) == -1) {
                callbacks.add(callback);
            } else {
                log(Level.WARN, TAG, "Callback is already added, aborting...");
            }
        }
    }

    /**
     * Removes (un-register) the callback listener if it is registered.
     *
     * @param callback Callback listener instance
     * @see #addCallback(EventsCallback)
     * @see EventsCallback
     */
    public static void removeCallback(EventsCallback callback) {
        synchronized (callbacks) {
            int idx = indexOfCallback(callback);
            if (idx > -1) {
                callbacks.remove(idx);
            } else {
                log(Level.WARN, TAG, "Callback not found, aborting...");
            }
        }
    }

    /**
     * Stores the push notification token if a website has been configured
     * and the socket is not connected.
     *
     * @param tokenId Push notification token
     * @see #enableNotifications(Context, boolean)
     */
    public static void setTokenID(Context context, String tokenId) {
        SessionStore sessionStore = SessionStore.getInstance(context.getApplicationContext());
        if (socketConnected || sessionStore.getWebsiteId() == null) {
            log(Level.WARN, TAG, "Crisp.setTokenID called before Crisp.configure or while socket is already connected, ignoring...");
        } else {
            sessionStore.setTokenId(tokenId);
        }
    }

    /**
     * Stores the application context of the given context.
     *
     * @param applicationContext Any context of the application
     */
    public static void setAppContext(Context applicationContext) {
        // Only the application context is kept, so a passed Activity is not retained by this
        // static field.
        appContext = applicationContext.getApplicationContext();
    }

    /**
     * Internal use only. This method gets called by the SDK when socket connects
     *
     * @see #markSessionLoaded(String)
     */
    public static void markSocketConnected() {
        socketConnected = true;
    }

    /**
     * Internal use only. This method gets called by the SDK once the session has loaded successfully
     *
     * @param sessionId Identifier of the loaded session
     * @see #markSocketConnected()
     */
    public static void markSessionLoaded(String sessionId) {
        sessionLoaded = true;

        // Callbacks hear about the load before any queued data is flushed. sessionLoaded is
        // already true at this point, so each setter below takes its live branch instead of
        // re-queuing into the same pending field.
        notifySessionLoaded(sessionId);

        // Each pending user field is cleared by its setter only when the listener reports success.
        // A failed send leaves it cached so the next markSessionLoaded retries it.
        if (pendingAvatar != null) {
            setUserAvatar(pendingAvatar);
        }

        if (pendingCompany != null) {
            setUserCompany(pendingCompany);
        }

        if (pendingEmail != null) {
            // The cached email goes back through setUserEmail and is validated again. It passed
            // the same check when first cached, so the check is repeated, not changed.
            setUserEmail(pendingEmail);
        }

        if (pendingNickname != null) {
            setUserNickname(pendingNickname);
        }

        if (pendingPhone != null) {
            setUserPhone(pendingPhone);
        }

        // The whole session data object is sent in one call and emptied only on success. Keys set
        // with different types end up in one batch.
        if (!JsonObjectUtils.isEmpty(pendingSessionData)) {
            flushSessionData();
        }

        if (!pendingSessionEvents.isEmpty()) {
            flushSessionEvents();
        }

        if (!pendingSegments.isEmpty()) {
            // The segments are passed back through setSessionSegments, which copies them first.
            // pendingSegments is cleared there only if the listener accepts them; otherwise they
            // stay queued with their replace flag for the next session load.
            setSessionSegments(pendingSegments, pendingSegmentsReplace);
        }

        if (!pendingMessages.isEmpty()) {
            flushLocalMessages();
        }
    }

    /**
     * Internal use only. Dispatch chat box open state.
     */
    public static void handleChatOpened(Context appContext) {
        // The flag is set before callbacks run and before pending Helpdesk requests are replayed,
        // so those requests see the chat as open.
        chatOpened = true;
        notifyChatOpened();

        // A pending article takes precedence over a pending search. Only one of them is normally
        // set, because each request clears the other.
        if (pendingHelpdeskArticle != null) {
            applyPendingArticle(appContext, pendingHelpdeskArticle);
        } else if (pendingHelpdeskOpen) {
            searchHelpdesk(appContext);
        }
    }

    /**
     * Internal use only. Dispatch website settings in order to check if the Helpdesk is enabled, or not.
     */
    public static void onSettingsLoaded(SettingsEvent settingsEvent) {
        // Settings arriving before the chat opens only re-cache the request. The actual open
        // happens in handleChatOpened.
        if (pendingHelpdeskArticle != null) {
            openHelpdeskArticleWithSettings(settingsEvent, pendingHelpdeskArticle);
        } else if (pendingHelpdeskOpen) {
            openPendingHelpdesk(settingsEvent);
        }
    }

    /**
     * Internal use only. Dispatch incoming message using the Callbacks interface.
     */
    public static void dispatchMessageReceived(Message message) {
        notifyMessageReceived(message);
    }

    /**
     * Internal use only. Dispatch sent message using the Callbacks interface.
     */
    public static void dispatchMessageSent(Message message) {
        notifyMessageSent(message);
    }

    // Private helpers

    private static void applyPendingArticle(Context context, HelpdeskRequests.HelpdeskArticle pendingHelpdeskArticle) {
        SessionStore sessionStore = SessionStore.getInstance(context.getApplicationContext());

        SettingsEvent settingsEvent = sessionStore.getSettingsEvent();
        if (settingsEvent != null) {
            openHelpdeskArticleWithSettings(settingsEvent, pendingHelpdeskArticle);
        } else {
            String websiteId = sessionStore.getWebsiteId();
            log(Level.INFO, TAG, (websiteId != null
                    ? "Website settings are not loaded yet" : "No website is configured")
                    + ", caching Open Helpdesk Article...");
        }
    }

    private static void openHelpdeskArticleWithSettings(SettingsEvent settingsEvent, HelpdeskRequests.HelpdeskArticle article) {
        // While the chat box is closed, the article stays pending, and handleChatOpened opens it
        // later. Once the chat is open, it is cleared whether or not the Helpdesk is enabled, so a
        // disabled Helpdesk is not retried.
        if (chatOpened) {
            if (settingsEvent.isHelpdeskEnabled()) {
                ApiSender.getInstance().openHelpdeskArticle(article);
            } else {
                boolean isDebugGranted = getLogLevel().isAtLeast(Level.DEBUG);
                log(
                        Level.WARN,
                        TAG,
                        "Helpdesk link is disabled or Helpdesk is not configured for website"
                                + (isDebugGranted ? " " + settingsEvent.getHelpdeskLink() : "")
                                + ", aborting..."
                );
            }
            pendingHelpdeskArticle = null;
        }
    }

    private static void openPendingHelpdesk(SettingsEvent settingsEvent) {
        if (chatOpened) {
            if (settingsEvent.isHelpdeskEnabled()) {
                ApiSender.getInstance().openHelpdesk();
            } else {
                boolean isDebugGranted = getLogLevel().isAtLeast(Level.DEBUG);
                log(
                        Level.WARN,
                        TAG,
                        "Helpdesk link is disabled or Helpdesk is not configured for website"
                                + (isDebugGranted ? " " + settingsEvent.getHelpdeskLink() : "")
                                + ", aborting..."
                );
            }
            // The pending search is consumed once the chat is open, even if the Helpdesk turns out
            // to be disabled.
            pendingHelpdeskOpen = false;
        } else {
            // Waiting for the chat to open turns this into a search request and drops any pending
            // article.
            pendingHelpdeskArticle = null;
            pendingHelpdeskOpen = true;
            log(Level.INFO, TAG, "Chatbox is not opened yet, caching Open Helpdesk...");
        }
    }

    /**
     * This clears every pending user, session and Helpdesk request, but not the connection flags,
     * chatOpened or the stored session.
     */
    private static void resetState() {
        pendingAvatar = null;
        pendingCompany = null;
        pendingEmail = null;
        pendingNickname = null;
        pendingPhone = null;

        JsonObjectUtils.removeAllKeys(pendingSessionData);

        pendingSessionEvents.clear();

        pendingSegments.clear();
        pendingSegmentsReplace = false;

        pendingMessages.clear();

        pendingHelpdeskOpen = false;
        pendingHelpdeskArticle = null;
    }

    private static void flushLocalMessages() {
        // Local messages and events are cleared right after sending, whatever the outcome. Session
        // data, user fields and segments are cleared only on reported success.
        ApiSender.getInstance().pushMessages(pendingMessages);
        pendingMessages.clear();
    }

    private static void flushSessionData() {
        if (ApiSender.getInstance().setSessionData(pendingSessionData)) {
            JsonObjectUtils.removeAllKeys(pendingSessionData);
        }
    }

    private static void flushSessionEvents() {
        ApiSender.getInstance().pushEvents(pendingSessionEvents);
        pendingSessionEvents.clear();
    }

    private static boolean isValidSessionKey(String key) {
        // Keys must be 1 to 50 letters, digits, underscores or hyphens. "user_plan" passes. "user
        // plan" and "" are rejected and logged at ERROR.
        boolean isValid = SESSION_KEY_PATTERN.matcher(key).matches();
        if (!isValid) {
            log(
                    Level.ERROR,
                    TAG,
                    "Trying to set session data with invalid \""
                            + key
                            + "\" key, ignoring...\nSession data key must match the "
                            + SESSION_KEY_PATTERN.pattern()
                            + " pattern"
            );
        }
        return isValid;
    }

    private static void notifySessionLoaded(String sessionId) {
        try {
            // The callback method is looked up by name and signature on every dispatch. If
            // EventsCallback no longer declares it, dispatch is silently skipped and only logged
            // at DEBUG.
            final Method onSessionLoaded = EventsCallback.class.getMethod(
                    "onSessionLoaded",
                    String.class
            );

            invokeCallbacks(onSessionLoaded, sessionId);
        } catch (NoSuchMethodException e) {
            log(Level.DEBUG, TAG, "EventsCallback.onSessionLoaded(String) method not found");
        }
    }

    private static void notifyChatOpened() {
        try {
            final Method onChatOpened = EventsCallback.class.getMethod("onChatOpened");
            invokeCallbacks(onChatOpened);
        } catch (NoSuchMethodException e) {
            log(Level.DEBUG, TAG, "EventsCallback.onChatOpened() method not found");
        }
    }

    private static void notifyChatClosed() {
        try {
            final Method onChatClosed = EventsCallback.class.getMethod("onChatClosed");
            invokeCallbacks(onChatClosed);
        } catch (NoSuchMethodException e) {
            log(Level.DEBUG, TAG, "EventsCallback.onChatClosed() method not found");
        }
    }

    private static void notifyMessageReceived(Message message) {
        try {
            final Method onMessageReceived = EventsCallback.class.getMethod(
                    "onMessageReceived",
                    Message.class
            );

            invokeCallbacks(onMessageReceived, message);
        } catch (NoSuchMethodException e) {
            log(Level.DEBUG, TAG, "EventsCallback.onMessageReceived(Message) method not found");
        }
    }

    private static void notifyMessageSent(Message message) {
        try {
            final Method onMessageSent = EventsCallback.class.getMethod(
                    "onMessageSent",
                    Message.class
            );

            invokeCallbacks(onMessageSent, message);
        } catch (NoSuchMethodException e) {
            log(Level.DEBUG, TAG, "EventsCallback.onMessageSent(Message) method not found");
        }
    }

    private static void invokeCallbacks(Method method) {
        invokeCallbacks(method, null);
    }

    private static void invokeCallbacks(Method method, Object arg) {
        // This holds the same lock as addCallback and removeCallback, so other threads cannot
        // change the list while callbacks are being invoked. A callback that calls addCallback or
        // removeCallback runs on the same thread and re-enters this lock, so a copy is iterated.
        synchronized (callbacks) {
            for (EventsCallback callback : new ArrayList<>(callbacks)) {
                try {
                    // A null argument selects the no-argument invocation, which is what the
                    // no-argument notifiers (chat opened and closed) rely on.
                    if (arg != null) {
                        method.invoke(callback, arg);
                    } else {
                        method.invoke(callback);
                    }
                } catch (IllegalAccessException | InvocationTargetException e) {
                    log(Level.WARN, TAG, "Failed to call EventsCallback." +
                            method.getName() +
                            '(' +
                            (arg != null ? arg.getClass().getSimpleName() : "") +
                            ')');
                }
            }
        }
    }

    private static int indexOfCallback(EventsCallback callback) {
        int idx = 0;
        for (final EventsCallback item : callbacks) {
            // The new callback's equals is used against each stored item, and the first match's
            // index is returned.
            if (callback.equals(item)) {
                return idx;
            }
            idx++;
        }
        return -1;
    }
}
