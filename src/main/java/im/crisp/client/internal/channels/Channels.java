package im.crisp.client.internal.channels;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.R;

/**
 * [INTERNAL] The website's contact channels, as its settings list them.
 */
public final class Channels {

    private Channels() {}

    public static final class Channel {

        @SerializedName("label")
        private String label;

        @SerializedName("url")
        private String url;

        /**
         * Every channel gets the same icon; context is not read.
         */
        public int getIcon(Context context) {
            return R.drawable.crisp_sdk_channel_icon;
        }

        public String getLabel(Context context) {
            return label;
        }

        /**
         * Opens the channel's link (mailto:, tel:, https:) in the app that handles it.
         */
        public void open(Context context) {
            // NEW_TASK lets a non-activity context start it. With no app for the link,
            // startActivity throws ActivityNotFoundException.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
