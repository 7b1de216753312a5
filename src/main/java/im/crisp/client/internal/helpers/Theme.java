/*
 * Gives the game and feedback prompts their main text and ask text. Each getter passes one
 * WidgetTheme accessor and one string resource to a shared helper. The helper prefers the theme's
 * text and falls back to the resource.
 */
package im.crisp.client.internal.helpers;

import android.content.Context;

import im.crisp.client.R;
import im.crisp.client.internal.common.UiConfig;
import im.crisp.client.internal.theme.WidgetTheme;

import java.util.function.Function;

/**
 * [INTERNAL] The website theme's texts of the chat's prompts, with the SDK's own until it is loaded.
 */
public final class Theme {

    private Theme() {}

    public static final class ThemeAttrs {

        private ThemeAttrs() {}

        /**
         * The resource is used when no theme has loaded yet and also when the loaded theme has no
         * text for this prompt. Only null counts as missing, so any non-null text from the theme
         * is shown as it is.
         */
        private static String text(Context context, Function<WidgetTheme, String> themed, int defaultText) {
            WidgetTheme theme = UiConfig.getTheme();
            String text = theme != null ? themed.apply(theme) : null;
            return text != null ? text : context.getString(defaultText);
        }

        /**
         * The game prompt reads the theme's game texts, and the feedback getters below read its
         * feedback texts.
         */
        public static String getPollMainText(Context context) {
            return text(context, WidgetTheme::getMessageTextGameMain, R.string.crisp_sdk_poll_main);
        }

        public static String getPollAskText(Context context) {
            return text(context, WidgetTheme::getMessageTextGameAsk, R.string.crisp_sdk_poll_ask);
        }

        public static String getRateMainText(Context context) {
            return text(context, WidgetTheme::getMessageTextFeedbackMain, R.string.crisp_sdk_rate_main);
        }

        public static String getRateAskText(Context context) {
            return text(context, WidgetTheme::getMessageTextFeedbackAsk, R.string.crisp_sdk_rate_ask);
        }
    }
}
