/*
 * Remembers, per website, an int state for its notification channel in its own preferences file,
 * behind a lazily created single instance.
 */
package im.crisp.client.internal.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * [INTERNAL] Per website, the state of its notification channel (created or not).
 */
public final class NotificationChannelStore {

    private static NotificationChannelStore instance;

    private final SharedPreferences preferences;

    private NotificationChannelStore(Context context) {
        preferences = context.getSharedPreferences("im.crisp.client.channels", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls create one instance. It keeps the application
     * context rather than the one passed in.
     */
    public static synchronized NotificationChannelStore getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationChannelStore(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * A website that was never stored reads as 0.
     */
    public int getChannelState(String websiteId) {
        return preferences.getInt(websiteId, 0);
    }

    public void setChannelState(String websiteId, int state) {
        preferences.edit().putInt(websiteId, state).apply();
    }
}
