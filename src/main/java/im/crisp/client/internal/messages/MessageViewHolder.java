/*
 * Shows a file message as a bubble with its text and a download button, and recolors it when the
 * selection state changes. bind sets the text and puts an ActionClickListener, built from this
 * holder and the message, on the button. dispatchDownloadClick is the static way in to openFile,
 * which opens the file using the item's context. setSelectedState passes the flag to the base
 * holder and then repaints through applyColors.
 */
package im.crisp.client.internal.messages;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import im.crisp.client.R;
import im.crisp.client.internal.content.FileMessage;
import im.crisp.client.internal.common.UiConfig.ThemeColor;
import im.crisp.client.internal.utils.ColorUtils;

final class MessageViewHolder extends BaseMessageViewHolder {

    private final MaterialCardView content;
    private final AppCompatTextView text;
    private final MaterialButton downloadButton;

    public MessageViewHolder(@NonNull View itemView) {
        super(itemView);

        content = itemView.findViewById(R.id.crisp_sdk_message_content);
        text = itemView.findViewById(R.id.crisp_sdk_text_message);
        downloadButton = itemView.findViewById(R.id.crisp_sdk_download_message);
    }

    private void openFile(@NonNull FileMessage message, View v) {
        message.open(itemView.getContext());
    }

    public static void dispatchDownloadClick(
            @NonNull MessageViewHolder messageViewHolder,
            @NonNull FileMessage message,
            View v) {
        messageViewHolder.openFile(message, v);
    }

    public void bind(@NonNull FileMessage message) {
        text.setText(message.getText());
        downloadButton.setOnClickListener(new ActionClickListener(this, message, 0));
    }

    @Override
    public void setSelectedState(boolean selected) {
        super.setSelectedState(selected);
        applyColors(itemView.getContext(), selected);
    }

    /**
     * The base theme runs first, so the colors set below are the ones left on these views. When
     * selected, the card uses the "mine" bubble background, the button the regular theme color and
     * the text the "mine" foreground. When not selected, the card is regular, the button shade 900
     * and the text the reverse color. The download icon is tinted with the reverse color in both
     * cases.
     */
    private void applyColors(Context context, boolean selected) {
        applyTheme(context);

        ThemeColor theme = ThemeColor.getThemeColor();
        @ColorInt int colorRegular = theme.getRegular(context);
        @ColorInt int colorShade900 = theme.getShade900(context);
        @ColorInt int reverseTheme = theme.getReverse(context);
        Resources res = context.getResources();
        @ColorInt int contentColor = res.getColor(R.color.crisp_sdk_chat_bubble_mine_background);
        @ColorInt int foregroundContentColor = res.getColor(R.color.crisp_sdk_chat_bubble_mine_foreground);

        contentColor = selected ? contentColor : colorRegular;
        colorRegular = selected ? colorRegular : colorShade900;
        foregroundContentColor = selected ? foregroundContentColor : reverseTheme;
        content.setCardBackgroundColor(contentColor);
        downloadButton.setBackgroundColor(colorRegular);
        downloadButton.setIconTint(ColorUtils.toColorStateList(reverseTheme));
        text.setTextColor(foregroundContentColor);
        text.setLinkTextColor(foregroundContentColor);
    }
}
