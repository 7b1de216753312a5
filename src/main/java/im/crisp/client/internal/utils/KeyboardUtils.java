/*
 * Asks the input method to show the soft keyboard for a view, as an implicit request that the
 * input method may decline.
 */
package im.crisp.client.internal.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * [INTERNAL] The soft keyboard.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {}

    public static void showKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
