package app.card;

import android.graphics.drawable.Drawable;
import android.view.View;

/** A card view as its background implementation sees it: the background, the view and its shadow insets. */
public interface CardHost {

    Drawable getBackground();

    View getCardView();

    /**
     * The insets that the card's content keeps clear so its shadow has room.
     */
    void setShadowPadding(int left, int top, int right, int bottom);
}
