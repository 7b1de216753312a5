package im.crisp.client.internal.messages;

import android.view.View;

/**
 * [INTERNAL] Hands a text question's send button to its row.
 */
final class SendClickListener implements View.OnClickListener {

    private final TextInputViewHolder holder;

    SendClickListener(TextInputViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The click's view supplies the context, and the row is the one given at construction.
        TextInputViewHolder.dispatchSendClick(holder, v);
    }
}
