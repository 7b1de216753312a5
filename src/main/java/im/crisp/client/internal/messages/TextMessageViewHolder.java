/*
 * Shows a text message with an optional horizontal carousel of targets below it. The constructor
 * sets up the targets list and the theme. Each bind colors the card text and installs a fresh
 * CarouselAdapter for the message's targets.
 */
package im.crisp.client.internal.messages;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.common.UiConfig;
import im.crisp.client.external.data.message.content.CarouselContent;
import im.crisp.client.internal.decoration.SpacingItemDecoration;
import im.crisp.client.internal.ui.views.WrapMaxHeightLinearLayoutManager;

final class TextMessageViewHolder extends BaseMessageViewHolder {

    private final CardView card;
    private final TextView text;
    private final RecyclerView targets;

    /**
     * Reverse theme color. applyTheme fills it in the constructor, and bind uses it.
     */
    private int textColor;

    public TextMessageViewHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        card = itemView.findViewById(R.id.crisp_sdk_message_card);
        text = itemView.findViewById(R.id.crisp_sdk_message_text);
        targets = itemView.findViewById(R.id.crisp_sdk_message_targets);

        targets.setLayoutManager(new WrapMaxHeightLinearLayoutManager(context));
        // Adds spacing of 4 between the horizontal target items through SpacingItemDecoration.
        targets.addItemDecoration(new SpacingItemDecoration(context, RecyclerView.HORIZONTAL, 4));

        // This must follow the findViewById calls, because applyTheme writes to card and text.
        applyTheme(itemView.getContext());
    }

    public void bind(CarouselContent data) {
        // The same color is passed for both text color arguments.
        applyCardColors(card, textColor, textColor, text, data.getText());

        WrapMaxHeightLinearLayoutManager layoutManager = (WrapMaxHeightLinearLayoutManager) targets.getLayoutManager();
        // The layout manager state is reset on each bind, before the new adapter arrives.
        layoutManager.reset();

        // A new adapter replaces the previous one on every bind.
        CarouselAdapter adapter = new CarouselAdapter(data.getTargets());
        targets.setAdapter(adapter);
    }

    @Override
    public void applyTheme(Context context) {
        super.applyTheme(context);

        UiConfig.ThemeColor appThemeColor = UiConfig.ThemeColor.getThemeColor();
        int mainColor = appThemeColor.getRegular(context);
        int onMainColor = appThemeColor.getReverse(context);
        this.textColor = onMainColor;

        // The card background uses the main theme color, and the text and links use the reverse
        // color.
        card.setCardBackgroundColor(mainColor);
        text.setTextColor(onMainColor);
        text.setLinkTextColor(onMainColor);
    }
}
