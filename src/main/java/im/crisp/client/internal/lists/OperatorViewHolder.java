/*
 * Loads a round avatar into a row through Glide and an AvatarTarget, either an operator's by user
 * id or the website's by its stored id. The constructor computes the shared pixel size once and
 * strokes the avatar in the theme color. bind and bindWebsite each cancel the previous load, reset
 * the target, start a new load and set the tooltip and content description.
 */
package im.crisp.client.internal.lists;

import androidx.appcompat.widget.TooltipCompat;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;

import im.crisp.client.internal.common.TextFormatUtils;
import im.crisp.client.internal.common.UiConfig;
import im.crisp.client.internal.data.Operator;
import im.crisp.client.internal.image.AvatarTarget;
import im.crisp.client.internal.storage.SessionStore;
import im.crisp.client.internal.utils.AvatarUrl;
import im.crisp.client.internal.utils.ColorUtils;
import im.crisp.client.internal.utils.ViewUtils;

final class OperatorViewHolder extends RecyclerView.ViewHolder {

    /**
     * Static and shared by all holders. It is set from 44dp using the first holder's context and
     * reused afterwards, so 0 only means it has not been computed yet.
     */
    private static int avatarSize = 0;

    private final AvatarTarget avatarView;

    public OperatorViewHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();

        if (avatarSize == 0) {
            avatarSize = ViewUtils.dpToPx(context, 44);
        }

        // The row root itself must be a ShapeableImageView.
        ShapeableImageView avatar = (ShapeableImageView) itemView;
        int mainColor = UiConfig.ThemeColor.getThemeColor().getRegular(context);
        avatar.setStrokeColor(ColorUtils.toColorStateList(mainColor));

        avatarView = new AvatarTarget(avatar);
    }

    public void bind(Operator operator) {
        String url = AvatarUrl.build(AvatarUrl.Type.OPERATOR, operator.getUserId(), null, avatarSize);
        RequestManager requestManager = Glide.with(itemView);
        // Clearing the pending request first stops a load from the row's earlier binding from
        // landing on this recycled target.
        requestManager.clear(avatarView);

        avatarView.reset();
        RequestBuilder requestBuilder = requestManager
                .load(url)
                .dontAnimate();
        requestBuilder.into(avatarView);

        // Only the operator's first name, as TextFormatUtils derives it, is shown as the tooltip
        // and read out.
        String operatorName = TextFormatUtils.getOperatorFirstName(itemView.getContext(), operator.getName());
        itemView.setContentDescription(operatorName);
        TooltipCompat.setTooltipText(itemView, operatorName);
    }

    public void bindWebsite(int avatarsLeft) {
        String url = AvatarUrl.build(AvatarUrl.Type.WEBSITE, SessionStore.getInstance(itemView.getContext()).getWebsiteId(), null, avatarSize);

        RequestManager requestManager = Glide.with(itemView);
        requestManager.clear(avatarView);

        avatarView.reset();
        // No load starts when no URL is built, and the target stays in its reset state.
        if (url != null) {
            RequestBuilder requestBuilder = requestManager
                    .load(url)
                    .dontAnimate();
            requestBuilder.into(avatarView);
        }

        Context context = itemView.getContext();
        // With zero or fewer remaining avatars, the description and tooltip are left as they were.
        if (avatarsLeft > 0) {
            String contentDescription = UiConfig.Texts.resolve(context, avatarsLeft);
            itemView.setContentDescription(contentDescription);
            TooltipCompat.setTooltipText(itemView, contentDescription);
        }

    }
}
