package im.crisp.client.internal.common;

import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import im.crisp.client.R;
import im.crisp.client.internal.utils.ViewUtils;

import java.util.List;

/**
 * [INTERNAL] Callback to animate the modal bottom sheet smoothly with the keyboard (i.e. IME bar).
 */
public final class BottomSheetInsetsCallback extends WindowInsetsAnimationCompat.Callback implements OnApplyWindowInsetsListener {

  /**
   * Inset type mask used to compute the translation offset during the animation.
   */
  private static final int IME_BOTTOM_INSET_TYPE_INDEX;

  static {
    // Read in onProgress() together with this value plus 8 as inset type masks.
    IME_BOTTOM_INSET_TYPE_INDEX = 5;
  }

  /**
   * Static and computed only once, from the first window's density; later windows reuse it.
   */
  private static int baseOffset;
  private BottomSheetState state = BottomSheetState.HIDDEN;
  private View rootView;

  private View headerPlaceholder;
  private boolean isAnimating;
  private WindowInsetsCompat lastInsets;
  private int imeBottomInset;
  private int savedBottomInset;

  public BottomSheetInsetsCallback(final Window window) {
    // CONTINUE_ON_SUBTREE lets child views also receive the animation callbacks.
    super(DISPATCH_MODE_CONTINUE_ON_SUBTREE);

    WindowCompat.setDecorFitsSystemWindows(window, false);

    // Computes the base offset of the bottom sheet (10dp) once
    if (baseOffset == 0) {
      baseOffset = ViewUtils.dpToPx(window.getContext(), 10);
    }
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsets) {
    this.rootView = view;
    final View bottomSheet = view.findViewById(R.id.crisp_sdk_bottomsheet);
    this.headerPlaceholder = view.findViewById(R.id.crisp_sdk_fragment_header_placeholder);

    // Keeps the last insets to dispatch them at the end of the animation
    this.lastInsets = windowInsets;

    // Reads all current insets (7: system bars, 8: IME)
    final Insets systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
    final Insets imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime());
    final boolean isImeVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime());
    // Measured height is 0 before the first layout pass.
    final int placeholderHeight = headerPlaceholder.getMeasuredHeight();

    // Outside an animation, the state is resynced from the actual IME visibility; during an
    // animation onProgress() owns the transitions.
    if (!isAnimating && isImeVisible) {
      // Keyboard already visible
      this.state = BottomSheetState.EXPANDED;
    } else if (!isAnimating) {
      // Keyboard hidden
      this.state = BottomSheetState.HIDDEN;
    }

    // Applies the insets corresponding to the current sheet state
    final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
    switch (state) {
      case HIDDEN -> {
        lp.topMargin = systemInsets.top + baseOffset;
        lp.bottomMargin = 0;

        // Updates bottom padding according to bottom navigation bar inset in hidden state
        if (!isAnimating) {
          bottomSheet.setPadding(0, 0, 0, systemInsets.bottom);
        } else {
          this.imeBottomInset = imeInsets.bottom;
          // While the keyboard is opening, the padding is reduced by the offset and header height,
          // which translateY moves the sheet up by.
          bottomSheet.setPadding(0, 0, 0, imeInsets.bottom - (baseOffset + placeholderHeight));
        }
      }
      case EXPANDED -> {
        if (!isAnimating) {
          // A negative margin moves the header placeholder above the top, under the status bar
          // inset.
          lp.topMargin = -placeholderHeight + systemInsets.top;
          lp.bottomMargin = imeInsets.bottom;

          // Removes bottom padding
          bottomSheet.setPadding(0, 0, 0, 0);
        } else {
          lp.topMargin = baseOffset + systemInsets.top - this.imeBottomInset;
          // Saved as the starting translation for the HIDING phase in onProgress().
          this.savedBottomInset = this.imeBottomInset;
          bottomSheet.setPadding(0, 0, 0, systemInsets.bottom);
        }
      }
      default -> { /* HIDING/EXPANDING are handled in onProgress() */ }
    }
    // Reassigning the layout params is what triggers the re-layout with the new margins.
    view.setLayoutParams(lp);

    // Makes the root view consuming system bars insets via padding (left and right only)
    view.setPadding(systemInsets.left, 0, systemInsets.right, 0);

    // Returns the insets unconsumed
    return windowInsets;
  }

  @Override
  public void onPrepare(final WindowInsetsAnimationCompat animation) {
    // Flags the start of an animation featuring the IME in its type mask
    if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
      this.isAnimating = true;
    }
  }

  @Override
  public WindowInsetsCompat onProgress(final WindowInsetsCompat insets, final List<WindowInsetsAnimationCompat> runningAnimations) {
    // Only animations flagged in onPrepare() move the sheet; onEnd() resets only those.
    if (!isAnimating) {
      return insets;
    }
    // Compute the translation offset based on system window and IME insets
    final Insets systemInsets = insets.getInsets(IME_BOTTOM_INSET_TYPE_INDEX);
    final Insets imeInsets = insets.getInsets(IME_BOTTOM_INSET_TYPE_INDEX + 8);
    final Insets diff = Insets.of(
      imeInsets.left - systemInsets.left,
      imeInsets.top - systemInsets.top,
      imeInsets.right - systemInsets.right,
      imeInsets.bottom - systemInsets.bottom
    );
    // Negative differences are clamped to 0 so the translation never overshoots.
    final Insets max = Insets.of(
      Math.max(diff.left, 0),
      Math.max(diff.top, 0),
      Math.max(diff.right, 0),
      Math.max(diff.bottom, 0)
    );

    final boolean isImeVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
    // Assumes at least one running animation and treats the first as the IME one.
    final WindowInsetsAnimationCompat imAnimation = runningAnimations.get(0);
    final float animationFraction = imAnimation.getInterpolatedFraction();

    // Computes the state of the bottom sheet according to the current state and the IME visibility
    switch (state) {
      // The first progress frame only switches the state; no translation is applied on that frame.
      case HIDDEN, EXPANDED ->
        this.state = isImeVisible ? BottomSheetState.HIDING : BottomSheetState.EXPANDING;
      case EXPANDING -> {
        // Keeps the rootView glued to the header placeholder when opening keyboard
        final int placeholderHeight = this.headerPlaceholder.getMeasuredHeight();
        final float translateY = -animationFraction * (placeholderHeight + baseOffset);
        this.rootView.setTranslationY(translateY);
      }
      case HIDING -> // Keeps the rootView glued to the header placeholder when hiding keyboard
        this.rootView.setTranslationY(this.savedBottomInset - (max.bottom - max.top));
    }
    return insets;
  }

  @Override
  public void onEnd(final WindowInsetsAnimationCompat animation) {
    // Ignores animations without the IME, or ones that started before this callback flagged them.
    if (!isAnimating || (animation.getTypeMask() & WindowInsetsCompat.Type.ime()) == 0) {
      return;
    }

    this.isAnimating = false;
    // Re-dispatches the last insets and clears any translation applied to the sheet
    if (this.rootView != null && this.lastInsets != null) {
      // Re-dispatching runs onApplyWindowInsets with isAnimating false, settling the final margins
      // before the translation is cleared.
      ViewCompat.dispatchApplyWindowInsets(this.rootView, this.lastInsets);
      this.rootView.setTranslationY(0f);
    }
  }

  public enum BottomSheetState {
    HIDDEN, EXPANDING, EXPANDED, HIDING
  }

}
