/*
 * Forwards a text field's editor actions, with the row this listener was made for, to the static
 * dispatchEditorAction of TextInputViewHolder.
 */
package im.crisp.client.internal.messages;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * [INTERNAL] Hands a text question's keyboard actions to its row.
 */
final class EditorActionListener implements TextView.OnEditorActionListener {

    private final TextInputViewHolder holder;

    EditorActionListener(TextInputViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The result goes back unchanged. True tells the text view that the action was handled.
        return TextInputViewHolder.dispatchEditorAction(holder, v, actionId, event);
    }
}
