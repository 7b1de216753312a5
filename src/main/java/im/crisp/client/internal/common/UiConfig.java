package im.crisp.client.internal.common;

import android.content.Context;

import androidx.core.content.ContextCompat;

import im.crisp.client.R;
import im.crisp.client.external.Crisp;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.storage.SessionStore;
import im.crisp.client.internal.theme.WidgetTheme;
import im.crisp.client.internal.utils.ResourceUtils;

/**
 * [INTERNAL] What the screens take from the website's settings: the theme colours, with the SDK's
 * own colours until the settings are loaded.
 */
public final class UiConfig {

    private UiConfig() {}

    /**
     * The website's theme, or null until its settings are loaded.
     */
    public static WidgetTheme getTheme() {
        // With no app context there is no store to read, so the SDK's own colours are used.
        Context context = Crisp.getAppContext();
        SettingsEvent settings = context != null ? SessionStore.getInstance(context).getSettingsEvent() : null;
        return settings != null ? settings.getTheme() : null;
    }

    public static final class Texts {

        private Texts() {}

        /**
         * The SDK's string named by the key, else the text as given.
         */
        public static String resolve(Context context, String text) {
            int id = text != null ? ResourceUtils.getStringId(context, text) : 0;
            return id != 0 ? context.getString(id) : text;
        }

        /**
         * The count of operators not shown, as "+N".
         */
        public static String resolve(Context context, int count) {
            return context.getString(R.string.crisp_sdk_operators_more, count);
        }
    }

    public static final class ThemeColor {

        /**
         * A single shared instance, since it holds no state: each getter reads the theme afresh,
         * so the website's colours show on the first call after its settings load.
         */
        private static final ThemeColor INSTANCE = new ThemeColor();

        public static ThemeColor getThemeColor() {
            return INSTANCE;
        }

        /**
         * The theme's colour when it has one, else the SDK colour resource given.
         */
        private static int shade(Context context, Integer color, int defaultColor) {
            return color != null ? color : ContextCompat.getColor(context, defaultColor);
        }

        /**
         * The regular colour is the theme's 500 shade.
         */
        public int getRegular(Context context) {
            WidgetTheme theme = getTheme();
            return shade(context, theme != null ? theme.getColor500() : null, R.color.crisp_sdk_theme_regular);
        }

        public int getReverse(Context context) {
            WidgetTheme theme = getTheme();
            return shade(context, theme != null ? theme.getColorReverse() : null, R.color.crisp_sdk_theme_reverse);
        }

        public int getShade900(Context context) {
            WidgetTheme theme = getTheme();
            return shade(context, theme != null ? theme.getColor900() : null, R.color.crisp_sdk_theme_900);
        }

        public int getShade100(Context context) {
            WidgetTheme theme = getTheme();
            return shade(context, theme != null ? theme.getColor100() : null, R.color.crisp_sdk_theme_100);
        }
    }
}
