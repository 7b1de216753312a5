package app.card;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** A card's background: a filled rounded rectangle, inset by the shadow padding when compat padding is on. */
public final class RoundedDrawable extends Drawable {

    public final float radius;
    /** The shadow size (the card's elevation). */
    public float padding;
    public boolean useCompatPadding;
    public boolean preventCornerOverlap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF shape = new RectF();

    /**
     * The colour is fixed here; after this, only alpha and the colour filter can change the paint.
     */
    public RoundedDrawable(int color, float radius) {
        this.radius = radius;
        paint.setColor(color);
    }

    /** Recomputes the shape from bounds, or from the current bounds when null. */
    public void updateBounds(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        shape.set(bounds);
        if (useCompatPadding) {
            float horizontal = ShadowPadding.horizontal(padding, radius, preventCornerOverlap);
            float vertical = ShadowPadding.vertical(padding, radius, preventCornerOverlap);
            // Example: padding 4 and no corner padding inset 4 on the left and right and 6 on the
            // top and bottom.
            shape.inset(horizontal, vertical);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        updateBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(shape, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always translucent, because the rounded corners leave the corners of the bounds undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
