package im.crisp.client.internal.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.internal.utils.ViewUtils;

/**
 * [INTERNAL] Item decoration adding a spacing before the first item and after the last item.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

  /**
   * Only VERTICAL is tested; any other value, HORIZONTAL included, takes the horizontal branch.
   */
  private final int mOrientation;
  private final int mSpacing;

  /**
   * Instantiates the item decoration.
   *
   * @param context     Context used to convert the spacing into pixels.
   * @param orientation Orientation of the decorated {@link RecyclerView}. Must be either {@link
   *                    RecyclerView#HORIZONTAL} or {@link RecyclerView#VERTICAL}.
   * @param spacingDp   Spacing in DPs.
   */
  public SpacingItemDecoration(final Context context, final int orientation, final int spacingDp) {
    mOrientation = orientation;
    // Converted once here, so the offsets stay fixed in pixels even if display density changes
    // later.
    mSpacing = ViewUtils.dpToPx(context, spacingDp);
  }

  @Override
  public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
    // Assumes an adapter is set; a null adapter throws here.
    final int itemCount = parent.getAdapter().getItemCount();
    final int position = parent.getChildAdapterPosition(view);
    final boolean firstPosition = position == 0;
    // With a single item, both flags are true, so it gets spacing on both sides.
    final boolean lastPosition = position == itemCount - 1;
    final boolean isRtl = ViewUtils.isRtl(view.getContext());

    if (mOrientation == RecyclerView.VERTICAL) {
      outRect.left = 0;
      outRect.right = 0;
      outRect.top = firstPosition ? mSpacing : 0;
      outRect.bottom = lastPosition ? mSpacing : 0;
    } else {
      outRect.top = 0;
      outRect.bottom = 0;

      // In RTL the first item sits at the right edge, so leading and trailing spacing swap sides.
      if (isRtl) {
        outRect.right = firstPosition ? mSpacing : 0;
        outRect.left = lastPosition ? mSpacing : 0;
      } else {
        outRect.left = firstPosition ? mSpacing : 0;
        outRect.right = lastPosition ? mSpacing : 0;
      }
    }
  }
}
