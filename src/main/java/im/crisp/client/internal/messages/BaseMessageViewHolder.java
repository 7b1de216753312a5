package im.crisp.client.internal.messages;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * [INTERNAL] Base of the message rows: theme, origin (the user's or the website's) and selection.
 */
abstract class BaseMessageViewHolder extends RecyclerView.ViewHolder {

    BaseMessageViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Does nothing here; rows with themed parts override it.
     */
    public void applyTheme(Context context) {
    }

    /**
     * Rows of the website (operator or system) start, the user's end.
     */
    public void applyOrigin(boolean isSystem) {
        itemView.setLayoutDirection(isSystem ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
    }

    public void setSelectedState(boolean selected) {
        itemView.setSelected(selected);
    }

    /**
     * Does nothing here; only rows with an input override it.
     */
    public void focusInput() {
    }

    /**
     * Shows the text in the card, in the card's text and link colours.
     */
    protected void applyCardColors(CardView card, int textColor, int linkColor, TextView text, String value) {
        text.setText(value);
        text.setTextColor(textColor);
        text.setLinkTextColor(linkColor);
        text.setVisibility(value != null ? View.VISIBLE : View.GONE);
    }
}
