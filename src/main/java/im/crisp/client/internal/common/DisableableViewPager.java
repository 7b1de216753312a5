/*
 * Makes a ViewPager ignore touch input while it is disabled. Both touch hooks check isEnabled()
 * first and pass to ViewPager's paging logic only when it returns true.
 */
package im.crisp.client.internal.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * [INTERNAL] Custom {@link ViewPager} that can be disabled.
 */
public class DisableableViewPager extends ViewPager {

  public DisableableViewPager(final Context context) {
    super(context);
  }

  public DisableableViewPager(final Context context, final AttributeSet attributes) {
    super(context, attributes);
  }

  @Override
  public boolean onInterceptTouchEvent(final MotionEvent event) {
    // Returning false while disabled leaves touches to child views instead of starting a page
    // drag. The && short-circuit skips the superclass call.
    return this.isEnabled() && super.onInterceptTouchEvent(event);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(final MotionEvent event) {
    return this.isEnabled() && super.onTouchEvent(event);
  }

}
