/*
 * Handles a click in one of several ways, chosen by the action code given at construction, and
 * casts the stored target to the type that code expects. Code 0 opens the site base address joined
 * with the tag on a post card's title. Code 1 flips a date picker's input mode, and code 2
 * forwards an alert button press. Code 3 asks a search section for more products with an empty
 * filter, code 4 finishes an action mode, and any other code collapses a toolbar. Action and
 * target must be paired to match, since the cast happens only when the click arrives.
 */
package app.adapters;

import app.ui.UiHelper;

import android.content.Context;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.obvitec.bukankhodro.models.productfsearch.SearchProductFilter;

import androidx.appcompat.view.ActionMode;

import alerts.AlertButtonController;

import search.ui.SearchSectionAdapter;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                final Context context = v.getContext();
                StringBuilder sb = new StringBuilder("https://www.shop.example");
                // The tag holds the slug that PostAdapter sets while binding, and it is appended
                // to the base address with no separator added.
                sb.append(((PostCardViewHolder) this.target).title.getTag().toString());
                UiHelper.openUrl(context, sb.toString());
                return;
            }
            case 1: {
                com.google.android.material.datepicker.InputModeToggle picker =
                        (com.google.android.material.datepicker.InputModeToggle) this.target;
                int currentInputMode = picker.inputMode;
                // The mode toggles between 1 and 2, and any other mode is left unchanged.
                if(currentInputMode == 2) {
                    picker.setInputMode(1);
                } else if (currentInputMode == 1){
                    picker.setInputMode(2);
                }
                return;
            }
            case 2: {
                AlertButtonController controller = (AlertButtonController) this.target;
                Message message = null;
                if(v == controller.firstButton && controller.firstButtonMessage != null) {
                    // Message.obtain copies the stored message, so the template stays unsent and
                    // can be copied again on a later press.
                    message = Message.obtain(controller.firstButtonMessage);
                }
                else if(v == controller.secondButton && controller.secondButtonMessage != null) {
                    message = Message.obtain(controller.secondButtonMessage);
                }
                else if(v == controller.thirdButton && controller.thirdButtonMessage != null) {
                    message = Message.obtain(controller.thirdButtonMessage);
                }
                if(message != null) {
                    message.sendToTarget();
                }
                // This is sent after any button message, and also when none was found, so the
                // handler receives the dialog under code 1 on every press.
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
                return;
            }
            case 3: {
                ((SearchSectionAdapter) this.target).moreProductClickListener.onMoreClick(new SearchProductFilter());
                return;
            }
            case 4: {
                ((ActionMode) this.target).finish();
                return;
            }
            default: {
                // Default covers every action above 4, so target must then be a toolbar; it
                // collapses only when it holds an expanded item.
                Toolbar toolbar = (Toolbar) this.target;
                toolbar.collapseActionView();
            }
        }
    }
}
