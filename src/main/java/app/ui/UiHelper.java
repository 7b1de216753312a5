package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

/**
 * The app's small view helpers: toasts, a progress view's visibility, text colours and links.
 */
public final class UiHelper {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** 1 shows the view, 0 removes it from the layout. */
    public static void setVisibility(View view, int visible) {
        // Any value other than 1 removes the view, not only 0.
        view.setVisibility(visible == 1 ? View.VISIBLE : View.GONE);
    }

    public static void setTextColor(Context context, TextView textView, int colorRes) {
        // colorRes is a colour resource id, not a colour value.
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static void openUrl(Context context, String url) {
        // Throws ActivityNotFoundException when nothing can open the URL. From a context that is
        // not an activity, it also needs FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
