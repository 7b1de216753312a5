/*
 * Handles a rating prompt shown as a pick message with selectable options. Each bindPickData
 * replaces the inherited optionsAdapter with a new PickOptionAdapter over the message's options
 * and sets it on the picker. bindAnswer calls onPicked on that adapter, so a bind has to come
 * first. Theming runs in the constructor and colors the main and ask texts with the rate strings
 * from the theme attributes.
 */
package im.crisp.client.internal.messages;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import im.crisp.client.internal.actions.ActionDispatcher;
import im.crisp.client.internal.content.PickMessage;
import im.crisp.client.internal.data.MessageContent.Pick.RatePickValues;
import im.crisp.client.internal.helpers.Theme.ThemeAttrs;

import java.util.List;

final class RateViewHolder extends PickMessageViewHolder {

    public RateViewHolder(@NonNull View itemView) {
        super(itemView);

        applyTheme(itemView.getContext());
    }

    @Override
    public void bindAnswer(@NonNull Context context, @NonNull PickMessage.Option selectedOption) {
        String value = selectedOption.getValue();
        // Only the rate and ignore pick values trigger a dispatch. An unmatched value skips both
        // calls, and the adapter is still told of the pick.
        if (RatePickValues.getPickValue(RatePickValues.RATE).equals(value)) {
            ActionDispatcher.getInstance().rate();
        } else if (RatePickValues.getPickValue(RatePickValues.IGNORE).equals(value)) {
            ActionDispatcher.getInstance().ignoreRate();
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
                ThemeAttrs.getRateMainText(context));
        applyCardColors(
                card,
                textColor,
                textColor,
                askText,
                ThemeAttrs.getRateAskText(context));
    }
}
