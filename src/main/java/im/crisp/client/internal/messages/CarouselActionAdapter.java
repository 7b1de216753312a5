/*
 * Shows the action buttons of a carousel card. The adapter holds the list of actions and binds
 * each through the static bindAction. Each button's click goes through ActionClickListener back to
 * onActionClick, which opens the action's URL with LinkOpener. Buttons are themed once, when their
 * holder is created.
 */
package im.crisp.client.internal.messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import im.crisp.client.R;
import im.crisp.client.internal.common.UiConfig;
import im.crisp.client.external.data.message.content.CarouselContent.Target;
import im.crisp.client.internal.utils.ColorUtils;
import im.crisp.client.internal.utils.LinkOpener;

import java.util.List;

final class CarouselActionAdapter extends RecyclerView.Adapter<CarouselActionAdapter.CarouselActionViewHolder> {

    /**
     * Held by reference, so the count and positions follow the list as passed in.
     */
    private final List<Target.Action> actions;

    public CarouselActionAdapter(List<Target.Action> actions) {
        this.actions = actions;
    }

    @Override
    public int getItemCount() {
        return this.actions.size();
    }

    @Override
    public void onBindViewHolder(CarouselActionViewHolder holder, int position) {
        CarouselActionViewHolder.bindAction(holder, this.actions.get(position));
    }

    @Override
    public CarouselActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.crisp_sdk_row_message_content_carousel_action, parent, false);
        return new CarouselActionAdapter.CarouselActionViewHolder(view);
    }

    public static final class CarouselActionViewHolder extends RecyclerView.ViewHolder {
        /**
         * Static entry point the adapter uses to bind a holder.
         */
        public static void bindAction(CarouselActionViewHolder instance, Target.Action data) {
            instance.bind(data);
        }

        /**
         * Reached from ActionClickListener's default branch with the holder and action stored at
         * bind time.
         */
        public static void onActionClick(CarouselActionViewHolder actionViewHolder, Target.Action carouselAction, View view) {
            actionViewHolder.openLink(carouselAction, view);
        }

        private void openLink(Target.Action carouselAction, View view) {
            LinkOpener.open(itemView.getContext(), carouselAction.getUrl());
        }

        /**
         * Private, so only the enclosing adapter creates these holders.
         */
        private CarouselActionViewHolder(View itemView) {
            super(itemView);
            applyTheme(itemView.getContext());
        }

        /**
         * The row root must be a MaterialButton for the cast to succeed. The label is set on every
         * bind.
         */
        private void bind(Target.Action action) {
            ((MaterialButton) itemView).setText(action.getLabel());
            // Type 2 falls to ActionClickListener's default branch, which calls onActionClick with
            // this holder and action; the listener is replaced on each bind.
            itemView.setOnClickListener(new ActionClickListener(this, action, 2));
        }

        private void applyTheme(Context context) {
            UiConfig.ThemeColor appThemeColor = UiConfig.ThemeColor.getThemeColor();
            int mainColor = appThemeColor.getRegular(context);
            int onMainColor = appThemeColor.getReverse(context);

            // The button background takes the theme main color, and its text takes the reverse
            // color.
            itemView.setBackgroundTintList(ColorUtils.toColorStateList(mainColor));
            ((MaterialButton) itemView).setTextColor(onMainColor);
        }
    }
}
