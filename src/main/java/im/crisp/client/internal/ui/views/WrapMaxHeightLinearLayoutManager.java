/*
 * Lays items out horizontally and remembers the largest height the list has had, reporting it as
 * the list's minimum height so it doesn't shrink as shorter items scroll in; reset clears that
 * memory for new items.
 */
package im.crisp.client.internal.ui.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * [INTERNAL] A horizontal list whose height wraps its tallest item so far; reset for new items.
 */
public final class WrapMaxHeightLinearLayoutManager extends LinearLayoutManager {

    private int maxHeight;

    public WrapMaxHeightLinearLayoutManager(Context context) {
        super(context, RecyclerView.HORIZONTAL, false);
    }

    public void reset() {
        maxHeight = 0;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
        // getHeight is the list's current height, so the maximum only grows until reset.
        maxHeight = Math.max(maxHeight, getHeight());
    }

    @Override
    public int getMinimumHeight() {
        return Math.max(super.getMinimumHeight(), maxHeight);
    }
}
