/*
 * Shows one date row in a message list: the holder looks up its text view once when it is created,
 * and setDate writes the date as formatted by DateUtils.formatDate.
 */
package im.crisp.client.internal.messages;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.helpers.DateUtils;

import java.util.Date;

final class DateViewHolder extends RecyclerView.ViewHolder {

    private final TextView dateText;

    public DateViewHolder(@NonNull View itemView) {
        super(itemView);

        dateText = itemView.findViewById(R.id.crisp_sdk_date);
    }

    public final void setDate(Date date) {
        dateText.setText(DateUtils.formatDate(date));
    }
}
