/*
 * Turns each added chat message into a Row holding its view type, its date and a small model built
 * from the message content, and puts a date row before it when its day differs from the last
 * row's. getItemViewType returns the row's kind. onCreateViewHolder inflates the layout at that
 * index in LAYOUTS and picks the holder class. onBindViewHolder casts the row's model to the type
 * that holder binds. Image taps go out on the EventManager bus, and audio rows start playback when
 * they attach and stop it when they detach.
 */
package im.crisp.client.internal.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.external.data.message.Message;
import im.crisp.client.external.data.message.content.AnimationContent;
import im.crisp.client.external.data.message.content.AudioContent;
import im.crisp.client.external.data.message.content.CarouselContent;
import im.crisp.client.external.data.message.content.FieldContent;
import im.crisp.client.external.data.message.content.FileContent;
import im.crisp.client.external.data.message.content.PickerContent;
import im.crisp.client.external.data.message.content.TextContent;
import im.crisp.client.internal.content.FileMessage;
import im.crisp.client.internal.content.ImageContent;
import im.crisp.client.internal.content.PickMessage;
import im.crisp.client.internal.content.TextMessage;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.event.EventManager;
import im.crisp.client.internal.media.GalleryItem;
import im.crisp.client.internal.common.TextFormatUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * [INTERNAL] The chat's messages, each in the row of its kind, with a date row before each day's first.
 */
public final class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The kinds serve both as view types and as indexes into LAYOUTS, so they must stay 0 to 8, in
     * the same order as that array.
     */
    private static final int DATE = 0, TEXT = 1, IMAGE = 2, FILE = 3, AUDIO = 4, CAROUSEL = 5, POLL = 6, RATE = 7, FIELD = 8;
    /**
     * POLL and RATE share one pick layout; only the holder class chosen in onCreateViewHolder
     * tells them apart.
     */
    private static final int[] LAYOUTS = {
            R.layout.crisp_sdk_row_message_date, R.layout.crisp_sdk_row_message_text, R.layout.crisp_sdk_row_message_image,
            R.layout.crisp_sdk_row_message_file, R.layout.crisp_sdk_row_message_audio, R.layout.crisp_sdk_row_message_carousel,
            R.layout.crisp_sdk_row_message_pick, R.layout.crisp_sdk_row_message_pick, R.layout.crisp_sdk_row_message_field};

    /**
     * Rows keep the order in which they were added and are never sorted, so the day grouping holds
     * only if messages are added in time order.
     */
    private final List<Row> rows = new ArrayList<>();

    public void add(ChatMessage message) {
        Message data = message.getMessage();
        Date date = new Date(data.getTimestamp());
        // The last row is either a message or the date row just before it, and both carry the same
        // day. Example: messages at 23:50 and at 00:10 the next day get a new date row between
        // them. The first message always gets a date row because the list is empty.
        if (rows.isEmpty() || !sameDay(rows.get(rows.size() - 1).date, date)) {
            rows.add(new Row(DATE, null, date, date));
        }
        rows.add(row(message, date));
        // Every add refreshes the whole list; it does not notify a single inserted position.
        notifyDataSetChanged();
    }

    /**
     * Compares the calendar year and the day of year in the default time zone. Two instants hours
     * apart on the same local day match, and 31 December and 1 January differ.
     */
    private static boolean sameDay(Date firstDate, Date secondDate) {
        Calendar first = Calendar.getInstance();
        Calendar second = Calendar.getInstance();
        first.setTime(firstDate);
        second.setTime(secondDate);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    private static Row row(ChatMessage message, Date date) {
        Object content = message.getMessage().getContent();
        // Picks the kind from the message type and wraps the content in the model its holder
        // binds. The content is cast to the class expected for that type, so a mismatch throws
        // ClassCastException.
        switch (message.getMessage().getType()) {
            case ANIMATION:
                return new Row(IMAGE, message, date, new ImageContent(TextFormatUtils.toUrl(((AnimationContent) content).getUrl())));
            case FILE:
                FileContent file = (FileContent) content;
                // A MIME type that starts with image/, such as image/png, gives an image row. A
                // null type or application/pdf gives a file row.
                return file.getType() != null && file.getType().startsWith("image/")
                        ? new Row(IMAGE, message, date, new ImageContent(TextFormatUtils.toUrl(file.getURL())))
                        : new Row(FILE, message, date, new FileMessage(file));
            case AUDIO:
                return new Row(AUDIO, message, date, content);
            case CAROUSEL:
                return new Row(CAROUSEL, message, date, content);
            case FIELD:
                return new Row(FIELD, message, date, new TextMessage((FieldContent) content));
            case PICKER:
                PickerContent picker = (PickerContent) content;
                // Only the picker ids game and feedback become prompt rows, game as POLL and
                // feedback as RATE. Any other picker shows just its text.
                if ("game".equals(picker.getId()) || "feedback".equals(picker.getId())) {
                    return new Row("game".equals(picker.getId()) ? POLL : RATE, message, date, new PickMessage(picker));
                }
                return new Row(TEXT, message, date, picker.getText());
            default:
                // Every other type is read as TextContent.
                return new Row(TEXT, message, date, ((TextContent) content).getText());
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).kind;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LAYOUTS[viewType], parent, false);
        switch (viewType) {
            case DATE:
                return new DateViewHolder(view);
            case IMAGE:
                return new ImageMessageViewHolder(view);
            case FILE:
                return new MessageViewHolder(view);
            case AUDIO:
                return new AudioMessageViewHolder(view);
            case CAROUSEL:
                return new TextMessageViewHolder(view);
            case POLL:
                return new PollViewHolder(view);
            case RATE:
                return new RateViewHolder(view);
            case FIELD:
                return new TextInputViewHolder(view);
            default:
                // TEXT rows get a bare holder whose root view onBindViewHolder treats as a
                // TextView.
                return new RecyclerView.ViewHolder(view) {};
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Row row = rows.get(position);
        if (holder instanceof BaseMessageViewHolder) {
            // A message counts as the website's unless its sender is exactly user, so a null
            // sender counts as the website's. The user's rows get a right-to-left layout direction
            // and the selected state.
            boolean fromWebsite = !"user".equals(row.message.getMessage().getFrom());
            ((BaseMessageViewHolder) holder).applyOrigin(fromWebsite);
            ((BaseMessageViewHolder) holder).setSelectedState(!fromWebsite);
        }
        switch (row.kind) {
            case DATE:
                ((DateViewHolder) holder).setDate(row.date);
                break;
            case IMAGE:
                ImageContent image = (ImageContent) row.model;
                ((ImageMessageViewHolder) holder).bind(image);
                // The listener is set again at each bind, so a reused holder opens the image of
                // the row it shows now.
                holder.itemView.setOnClickListener(v -> EventManager.getInstance().dispatch(
                        listener -> listener.onGalleryOpened(new GalleryItem(String.valueOf(image.getUrl())))));
                break;
            case FILE:
                ((MessageViewHolder) holder).bind((FileMessage) row.model);
                break;
            case AUDIO:
                ((AudioMessageViewHolder) holder).bind((AudioContent) row.model);
                break;
            case CAROUSEL:
                ((TextMessageViewHolder) holder).bind((CarouselContent) row.model);
                break;
            case POLL:
            case RATE:
                ((PickMessageViewHolder) holder).bindPickData((PickMessage) row.model, row.message.getMessageId());
                break;
            case FIELD:
                ((TextInputViewHolder) holder).bind((TextMessage) row.model, row.message.getMessageId());
                break;
            default:
                ((TextView) holder.itemView).setText((String) row.model);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Audio plays only while its row is attached to the window, so scrolling the row away
        // stops it.
        if (holder instanceof AudioMessageViewHolder) {
            ((AudioMessageViewHolder) holder).startPlayback();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof AudioMessageViewHolder) {
            ((AudioMessageViewHolder) holder).stopPlayback();
        }
    }

    /**
     * kind picks the holder and message is null for date rows. date groups the rows by day, and
     * model is the object the holder binds.
     */
    private static final class Row {
        final int kind;
        final ChatMessage message;
        final Date date;
        final Object model;

        Row(int kind, ChatMessage message, Date date, Object model) {
            this.kind = kind;
            this.message = message;
            this.date = date;
            this.model = model;
        }
    }
}
