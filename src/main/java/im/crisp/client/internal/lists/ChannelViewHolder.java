package im.crisp.client.internal.lists;

import androidx.appcompat.widget.TooltipCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import im.crisp.client.R;
import im.crisp.client.internal.channels.Channels;
import im.crisp.client.internal.common.UiConfig;
import im.crisp.client.internal.controller.ChatController;

/**
 * The row root view is used directly as the channel button.
 */
final class ChannelViewHolder extends RecyclerView.ViewHolder {

    private final MaterialButton button;

    public ChannelViewHolder(View itemView) {
        super(itemView);
        // The inflated row root must be a MaterialButton, or this cast fails.
        button = (MaterialButton) itemView;
        applyTheme(itemView.getContext());
    }

    public void bind(final Channels.Channel channel) {
        Context context = itemView.getContext();
        int iconRes = channel.getIcon(context);
        // A zero id means the channel has no icon, and the button keeps whatever icon it already
        // had.
        if (iconRes != 0) {
            button.setIconResource(iconRes);
        }
        // The same resolved label serves as both the tooltip and the content description.
        String uiTitle = UiConfig.Texts.resolve(context, channel.getLabel(context));
        TooltipCompat.setTooltipText(button, uiTitle);
        button.setContentDescription(uiTitle);
        button.setOnClickListener(view -> {
            // The channel is opened first, and only then is ChatController told about it.
            channel.open(context);
            ChatController.getInstance().onChannelOpened();
        });
    }

    private void applyTheme(Context context) {
        int colorBackground = UiConfig.ThemeColor.getThemeColor().getRegular(context);
        // States are checked in order and the first match wins. Pressed, focused and hovered get
        // the theme color, and the empty set last is the fallback for the default icon color.
        ColorStateList colorStateList = new ColorStateList(
                new int[][] {
                        new int[] { android.R.attr.state_pressed },
                        new int[] { android.R.attr.state_focused },
                        new int[] { android.R.attr.state_hovered },
                        new int[] { }
                },
                new int[] {
                        colorBackground,
                        colorBackground,
                        colorBackground,
                        context.getResources().getColor(R.color.crisp_sdk_chat_header_ongoing_channel_icon_default)
                }
        );
        button.setIconTint(colorStateList);
    }
}
