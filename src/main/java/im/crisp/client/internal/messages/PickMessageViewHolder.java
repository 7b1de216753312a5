/*
 * Base holder for choice messages. It looks up the card, the two texts and the option picker for
 * its subclasses, and leaves binding a PickMessage with its message id to them. applyTheme paints
 * the card in the theme color and all text and link colors in the reverse color, which it also
 * stores in textColor for subclasses. selectedOption and optionsAdapter are held for subclasses.
 */
package im.crisp.client.internal.messages;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.common.UiConfig;
import im.crisp.client.internal.content.PickMessage;

abstract class PickMessageViewHolder extends BaseMessageViewHolder implements PickOptionViewHolder.Listener {

    protected final ViewGroup contentContainer;
    protected final CardView card;
    protected final TextView mainText;
    protected final TextView askText;
    protected final RecyclerView picker;
    /**
     * Reverse theme color set by applyTheme; it stays 0 until applyTheme has run.
     */
    protected int textColor;

    protected PickSelection selectedOption;
    protected PickOptionAdapter optionsAdapter;

    public PickMessageViewHolder(View itemView) {
        super(itemView);
        contentContainer = itemView.findViewById(R.id.crisp_sdk_pick_content);
        card = itemView.findViewById(R.id.crisp_sdk_pick_card);
        mainText = itemView.findViewById(R.id.crisp_sdk_pick_text_main);
        askText = itemView.findViewById(R.id.crisp_sdk_pick_text_ask);
        picker = itemView.findViewById(R.id.crisp_sdk_pick_picker);
    }

    public abstract void bindPickData(PickMessage pick, long messageId);

    @Override
    public void applyTheme(Context context) {
        // Base theming runs first, then the pick card colors are applied.
        super.applyTheme(context);

        UiConfig.ThemeColor themeColorSettings = UiConfig.ThemeColor.getThemeColor();
        int color = themeColorSettings.getRegular(context);
        this.textColor = themeColorSettings.getReverse(context);

        card.setCardBackgroundColor(color);
        mainText.setTextColor(this.textColor);
        mainText.setLinkTextColor(this.textColor);
        askText.setTextColor(this.textColor);
        askText.setLinkTextColor(this.textColor);
    }
}
