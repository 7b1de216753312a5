/*
 * Reads and writes the SDK's shared preferences. Session and settings are stored per website as
 * Gson JSON, under a prefix plus the website id stored at that moment. Because each per-website
 * call looks up the current website id first, setWebsiteId switches which session and settings are
 * read and written, without erasing the old ones. Writes use apply, so they reach memory at once
 * and disk later.
 */
package im.crisp.client.internal.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;

/**
 * [INTERNAL] The SDK's persistent store: the configured website, the push token, and per website the
 * joined session and the settings, kept in shared preferences.
 */
public final class SessionStore {

    private static final String PREFERENCES = "im.crisp.client";
    private static final String KEY_WEBSITE_ID = "website_id";
    private static final String KEY_TOKEN_ID = "token_id";
    private static final String KEY_NOTIFICATIONS = "notifications_enabled";
    /**
     * The per-website prefixes end in a dot. For example, website id w1 gives the keys session.w1
     * and settings.w1.
     */
    private static final String KEY_SESSION = "session.";
    private static final String KEY_SETTINGS = "settings.";

    private static SessionStore instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private SessionStore(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls create one instance, which holds the application
     * context.
     */
    public static synchronized SessionStore getInstance(Context context) {
        if (instance == null) {
            instance = new SessionStore(context.getApplicationContext());
        }
        return instance;
    }

    public String getWebsiteId() {
        return preferences.getString(KEY_WEBSITE_ID, null);
    }

    public void setWebsiteId(String websiteId) {
        preferences.edit().putString(KEY_WEBSITE_ID, websiteId).apply();
    }

    public String getPushToken() {
        return preferences.getString(KEY_TOKEN_ID, null);
    }

    public void setTokenId(String tokenId) {
        preferences.edit().putString(KEY_TOKEN_ID, tokenId).apply();
    }

    /**
     * Stores the token and tells whether it differs from the stored one.
     */
    public boolean setPushTokenIfChanged(String token) {
        // token must not be null. An equal token returns false without a write, and any other
        // value is stored and returns true.
        if (token.equals(getPushToken())) {
            return false;
        }
        setTokenId(token);
        return true;
    }

    public void setNotificationsEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_NOTIFICATIONS, enabled).apply();
    }

    /**
     * The key that rejoins the stored session: its identifier.
     */
    public String getSessionKey() {
        // Null when no session is stored for the current website.
        SessionJoinedEvent event = getSessionJoinedEvent();
        return event != null ? event.getSessionId() : null;
    }

    public SessionJoinedEvent getSessionJoinedEvent() {
        return getSessionJoinedEvent(getWebsiteId());
    }

    public SessionJoinedEvent getSessionJoinedEvent(String websiteId) {
        // A missing entry makes getString return null, and Gson's fromJson returns null for null
        // input, so the result is null rather than an exception.
        return gson.fromJson(preferences.getString(KEY_SESSION + websiteId, null), SessionJoinedEvent.class);
    }

    public void setSessionJoinedEvent(SessionJoinedEvent event) {
        preferences.edit().putString(KEY_SESSION + getWebsiteId(), gson.toJson(event)).apply();
    }

    public void clearSession() {
        preferences.edit().remove(KEY_SESSION + getWebsiteId()).apply();
    }

    public SettingsEvent getSettingsEvent() {
        return gson.fromJson(preferences.getString(KEY_SETTINGS + getWebsiteId(), null), SettingsEvent.class);
    }

    public void setSettingsEvent(SettingsEvent event) {
        preferences.edit().putString(KEY_SETTINGS + getWebsiteId(), gson.toJson(event)).apply();
    }
}
