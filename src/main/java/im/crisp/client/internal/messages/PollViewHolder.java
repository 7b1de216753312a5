/*
 * Handles a poll prompt shown as a pick message with a list of options. On each bind, bindPickData
 * builds a fresh PickOptionAdapter over the message's options and installs it on the inherited
 * picker. bindAnswer relies on that adapter, so it must run after a bind. The constructor applies
 * the theme once, coloring the main and ask texts with the poll strings from the theme attributes.
 */
package im.crisp.client.internal.messages;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import im.crisp.client.internal.actions.ActionDispatcher;
import im.crisp.client.internal.content.PickMessage;
import im.crisp.client.internal.data.MessageContent.Pick.PollPickValues;
import im.crisp.client.internal.helpers.Theme.ThemeAttrs;

import java.util.List;

final class PollViewHolder extends PickMessageViewHolder {

    public PollViewHolder(@NonNull View itemView) {
        super(itemView);

        applyTheme(itemView.getContext());
    }

    @Override
    public void bindAnswer(@NonNull Context context, @NonNull PickMessage.Option selectedOption) {
        String value = selectedOption.getValue();
        // The option value is matched against the two poll pick values. Any other value dispatches
        // nothing, but onPicked still runs on the adapter.
        if (PollPickValues.getPickValue(PollPickValues.POSSIBLE).equals(value)) {
            ActionDispatcher.getInstance().pollPossible();
        } else if (PollPickValues.getPickValue(PollPickValues.ALREADY_PLAYED_OR_DECLINED).equals(value)) {
            ActionDispatcher.getInstance().pollAlreadyPlayedOrDeclined();
        }
        this.optionsAdapter.onPicked();
    }

    @Override
    public void bindPickData(@NonNull PickMessage message, long messageId) {
        List<PickMessage.Option> options = message.getOptions();
        this.optionsAdapter = new PickOptionAdapter(options, this);
        picker.setAdapter(optionsAdapter);
    }

    @Override
    public void applyTheme(@NonNull Context context) {
        super.applyTheme(context);
        applyCardColors(
                card,
                textColor,
                textColor,
                mainText,
                ThemeAttrs.getPollMainText(context));
        applyCardColors(
                card,
                textColor,
                textColor,
                askText,
                ThemeAttrs.getPollAskText(context));
    }
}
