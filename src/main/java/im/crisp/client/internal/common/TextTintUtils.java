package im.crisp.client.internal.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import androidx.core.content.ContextCompat;

import im.crisp.client.R;
import im.crisp.client.external.Crisp;
import im.crisp.client.internal.utils.ColorUtils;

import java.lang.reflect.Field;

/**
 * [INTERNAL] Utility functions to configure the tint of the text editing elements (ie. cursor and selection handles)
 *            of {@link TextView}s and {@link TextInputLayout}s.
 */
public final class TextTintUtils {

  /**
   * Configures the tint of the cursor of {@link TextInputLayout} and {@link TextView} editing elements.
   *
   * @param textInputLayout Text input layout associated to the {@link TextView} editing element whose the cursor tint must be changed.
   * @param tint            Color of the tint of the cursor.
   */
  @SuppressLint("DiscouragedPrivateApi")
  public static void setCursorColor(final TextInputLayout textInputLayout, final int tint) {
    // API 29 and later have a public setter; older versions go through the private TextView field.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      textInputLayout.setCursorColor(ColorUtils.toColorStateList(tint));
    } else {
      // Sets the cursor drawable through reflection on older API levels
      try {
        final TextView editText = textInputLayout.getEditText();
        // Only swaps the cursor drawable resource; the tint argument is not applied on this path.
        final Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
        mCursorDrawableRes.setAccessible(true);
        mCursorDrawableRes.set(editText, R.drawable.crisp_sdk_textview_cursor);
      } catch (final Throwable t) {
        // Reflection can fail on any vendor build, so any Throwable is caught and the default
        // cursor is kept.
        Crisp.logError("Crisp", t);
      }
    }
  }

  /**
   * Configures the tint of the selection handles of {@link TextView} editing elements.
   *
   * @param textView {@link TextView} editing element whose the selection handles tint must be changed.
   * @param tint     Color of the tint of the selection handles.
   */
  @SuppressLint("DiscouragedPrivateApi")
  public static void setTextSelectHandleTint(final TextView textView, final int tint) {
    // API 29 and later expose the handle drawables directly; each one may be null and is then
    // skipped.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      final Drawable selectHandleDrawable = textView.getTextSelectHandle();
      if (selectHandleDrawable != null) {
        selectHandleDrawable.setTint(tint);
      }

      final Drawable selectHandleLeftDrawable = textView.getTextSelectHandleLeft();
      if (selectHandleLeftDrawable != null) {
        selectHandleLeftDrawable.setTint(tint);
      }

      final Drawable selectHandleRightDrawable = textView.getTextSelectHandleRight();
      if (selectHandleRightDrawable != null) {
        selectHandleRightDrawable.setTint(tint);
      }
    } else {
      // Replaces the editor's selection handles through reflection on older API levels
      try {
        final Context context = textView.getContext();

        // The handles live on the internal Editor object, so the Editor's runtime class is
        // reflected rather than TextView.
        final Field mEditor = TextView.class.getDeclaredField("mEditor");
        mEditor.setAccessible(true);
        final Object objEditor = mEditor.get(textView);

        final Class<?> actualClass = objEditor.getClass();
        final Field mSelectHandleLeft = actualClass.getDeclaredField("mSelectHandleLeft");
        mSelectHandleLeft.setAccessible(true);
        final Field mTextSelectHandleLeftRes = TextView.class.getDeclaredField("mTextSelectHandleLeftRes");
        mTextSelectHandleLeftRes.setAccessible(true);
        // A fresh drawable is loaded from the TextView's handle resource so tinting does not
        // affect shared instances.
        final Drawable selectHandleLeftDrawable = ContextCompat.getDrawable(context, mTextSelectHandleLeftRes.getInt(textView));
        selectHandleLeftDrawable.setTint(tint);
        mSelectHandleLeft.set(objEditor, selectHandleLeftDrawable);

        final Field mSelectHandleRight = actualClass.getDeclaredField("mSelectHandleRight");
        mSelectHandleRight.setAccessible(true);
        final Field mTextSelectHandleRightRes = TextView.class.getDeclaredField("mTextSelectHandleRightRes");
        mTextSelectHandleRightRes.setAccessible(true);
        final Drawable selectHandleRightDrawable = ContextCompat.getDrawable(context, mTextSelectHandleRightRes.getInt(textView));
        selectHandleRightDrawable.setTint(tint);
        mSelectHandleRight.set(objEditor, selectHandleRightDrawable);

        final Field mSelectHandleCenter = actualClass.getDeclaredField("mSelectHandleCenter");
        mSelectHandleCenter.setAccessible(true);
        final Field mTextSelectHandleRes = TextView.class.getDeclaredField("mTextSelectHandleRes");
        mTextSelectHandleRes.setAccessible(true);
        final Drawable selectHandleCenterDrawable = ContextCompat.getDrawable(context, mTextSelectHandleRes.getInt(textView));
        selectHandleCenterDrawable.setTint(tint);
        // Failures are ignored on purpose; handles set before an exception stay tinted and the
        // rest keep their defaults.
        mSelectHandleCenter.set(objEditor, selectHandleCenterDrawable);
      } catch (final Throwable ignored) {
      }
    }
  }
}
