/*
 * Routes a row click to a static handler chosen by an integer action type. The stored holder and
 * payload are cast to the types that handler takes. Type 0 goes to the file download handler, 1 to
 * a pick option, and any other value to a carousel action, so callers must pair each type with a
 * matching holder and data or the casts fail.
 */
package im.crisp.client.internal.messages;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.external.data.message.content.CarouselContent.Target;
import im.crisp.client.internal.content.FileMessage;
import im.crisp.client.internal.content.PickMessage;

public final class ActionClickListener implements View.OnClickListener {

    public final int actionType;
    public final RecyclerView.ViewHolder target;
    public final Object data;

    public ActionClickListener(
            RecyclerView.ViewHolder target,
            Object data,
            int actionType
    ) {
        this.actionType = actionType;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                MessageViewHolder.dispatchDownloadClick((MessageViewHolder) target, (FileMessage) data, v);
                break;
            case 1:
                PickOptionViewHolder.onOptionClick((PickOptionViewHolder) target, (PickMessage.Option) data, v);
                break;
            // CarouselActionAdapter passes 2, which lands in this branch.
            default:
                CarouselActionAdapter.CarouselActionViewHolder.onActionClick((CarouselActionAdapter.CarouselActionViewHolder) target, (Target.Action) data, v);
                break;
        }
    }
}
