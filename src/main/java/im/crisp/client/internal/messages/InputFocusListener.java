package im.crisp.client.internal.messages;

import android.view.View;

/**
 * [INTERNAL] Hands a text question's focus changes to its row.
 */
final class InputFocusListener implements View.OnFocusChangeListener {

    private final TextInputViewHolder holder;

    InputFocusListener(TextInputViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        TextInputViewHolder.dispatchFocusChange(holder, v, hasFocus);
    }
}
