/*
 * Renders a prompt card with a single text field that the user answers once. bind stores the
 * message and its id, which the watcher and the submit path read, fills the field from the saved
 * value or the draft, and switches between an open state and an answered state. While the field is
 * open, each edit flows through the watcher to sendText, which saves the draft and reports it
 * through updateTextMessage. The send button or the IME send key runs submitText, which saves the
 * value, rebinds so the field locks, then submits. Input listeners are attached only from bind, so
 * none can fire before message is set.
 */
package im.crisp.client.internal.messages;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import im.crisp.client.R;
import im.crisp.client.internal.actions.ActionDispatcher;
import im.crisp.client.internal.content.TextMessage;
import im.crisp.client.internal.common.TextTintUtils;
import im.crisp.client.internal.common.UiConfig.ThemeColor;
import im.crisp.client.internal.utils.ColorUtils;
import im.crisp.client.internal.utils.ViewUtils;
import im.crisp.client.internal.utils.KeyboardUtils;

final class TextInputViewHolder extends BaseMessageViewHolder {

    /**
     * Padding in pixels for the field's end side, converted once from the first holder's context
     * and shared by all holders: 44dp while the send button is shown, 14dp once the prompt is
     * answered.
     */
    private static int inputPaddingLarge = 0;
    private static int inputPaddingSmall = 0;

    private TextMessage message;
    private long messageId;

    private final MaterialCardView card;
    private final TextView messageText;
    private final TextInputLayout inputLayout;
    private final TextInputEditText inputEditText;
    private final MaterialButton sendButton;

    /**
     * applyTheme sets this to the theme's reverse color and bind reuses it as the card text color,
     * so applyTheme must run before bind; the constructor does this.
     */
    @ColorInt
    private int textColor;

    public TextInputViewHolder(@NonNull View itemView) {
        super(itemView);

        if (inputPaddingLarge == 0 || inputPaddingSmall == 0) {
            Context context = itemView.getContext();
            inputPaddingLarge = ViewUtils.dpToPx(context, 44);
            inputPaddingSmall = ViewUtils.dpToPx(context, 14);
        }

        card = itemView.findViewById(R.id.crisp_sdk_text_card);
        messageText = itemView.findViewById(R.id.crisp_sdk_text_message);
        inputLayout = itemView.findViewById(R.id.crisp_sdk_input_layout);
        inputEditText = itemView.findViewById(R.id.crisp_sdk_input_edittext);
        sendButton = itemView.findViewById(R.id.crisp_sdk_input_button);

        applyTheme(itemView.getContext());
    }

    @Override
    public void focusInput() {
        // If the field already has focus, no focus event will come, so the keyboard is shown at
        // once. Otherwise a focus listener is attached before focus is requested, and
        // onFocusChanged detaches it and shows the keyboard when focus arrives.
        if (inputEditText.isFocused()) {
            KeyboardUtils.showKeyboard(inputEditText);
        } else {
            inputEditText.setOnFocusChangeListener(new InputFocusListener(this));
            inputEditText.requestFocus();
        }
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skips a dispatch when the text equals the stored draft.
            String previousText = getMessage(TextInputViewHolder.this).getDraft();
            String currentText = s.toString();
            // A null draft never equals the current text, so while no draft is stored, any edit is
            // dispatched, even one that empties the field.
            if (!currentText.equals(previousText)) {
                dispatchText(TextInputViewHolder.this, currentText);
            }
        }
    };

    private void setInputEnabled(boolean enabled) {
        inputEditText.setEnabled(enabled);
        if (enabled) {
            // bind removes the watcher before setting the text, so it is never added twice.
            inputEditText.addTextChangedListener(textWatcher);
        } else {
            inputEditText.removeTextChangedListener(textWatcher);
        }
        // Null listeners when disabled leave an answered field that ignores the send key and
        // button taps.
        inputEditText.setOnEditorActionListener(enabled ? new EditorActionListener(this) : null);
        sendButton.setEnabled(enabled);
        sendButton.setOnClickListener(enabled ? new SendClickListener(this) : null);
    }

    /**
     * unanswered is true while no value is saved, meaning the field is still open:
     * wide end padding leaves room for the send button; once answered, a check icon, bold text and
     * tight padding are shown instead.
     */
    private void applyEmptyState(boolean unanswered) {
        Context context = itemView.getContext();
        Resources res = context.getResources();
        int padding;
        Drawable iconDrawable;
        int style;

        if (unanswered) {
            padding = inputPaddingLarge;
            iconDrawable = null;
            style = Typeface.NORMAL;
        } else {
            padding = inputPaddingSmall;
            // In the answered state the check icon is loaded from resources and used as the
            // field's start icon.
            iconDrawable = ResourcesCompat.getDrawable(res, R.drawable.crisp_sdk_textfield_starticon_check, null);
            style = Typeface.BOLD;
        }

        inputLayout.setStartIconDrawable(iconDrawable);

        // The padding goes on the end side, which is the left side in RTL layouts
        boolean isRtl = ViewUtils.isRtl(context);
        inputEditText.setPadding(
                isRtl ? padding : inputEditText.getPaddingLeft(),
                inputEditText.getPaddingTop(),
                isRtl ? inputEditText.getPaddingRight() : padding,
                inputEditText.getPaddingBottom());
        // Reuses the current typeface so only the style changes: bold when answered, normal while
        // open.
        inputEditText.setTypeface(inputEditText.getTypeface(), style);
        sendButton.setVisibility(unanswered ? View.VISIBLE : View.GONE);
    }

    private void submitText() {
        Editable editable = inputEditText.getText();
        // A null or empty field does nothing: no value is stored and nothing is dispatched.
        String value = editable != null ? editable.toString() : null;
        if (value != null && !value.isEmpty()) {
            // The order matters. The value is stored before bind, so bind sees a saved value and
            // locks the field; the prepare call comes before the rebind and the submit after it.
            // Example: typing "yes" and pressing send stores "yes", redraws it bold with the check
            // icon and no send button, then submits the message under messageId.
            message.setValue(value);
            ActionDispatcher.getInstance().prepareTextMessageSubmit();
            bind(message, messageId);
            ActionDispatcher.getInstance().submitTextMessage(messageId, message);
        }
    }

    /**
     * These static entry points forward to the private handlers below, so code outside this class
     * can reach them.
     */
    public static void dispatchText(@NonNull TextInputViewHolder viewHolder, String text) {
        viewHolder.sendText(text);
    }

    public static void dispatchFocusChange(@NonNull TextInputViewHolder viewHolder, View v, boolean hasFocus) {
        viewHolder.onFocusChanged(v, hasFocus);
    }

    public static void dispatchSendClick(@NonNull TextInputViewHolder viewHolder, View v) {
        viewHolder.onSendClick(v);
    }

    public static boolean dispatchEditorAction(@NonNull TextInputViewHolder viewHolder, TextView v, int actionId, KeyEvent event) {
        return viewHolder.onEditorAction(v, actionId, event);
    }

    public static TextMessage getMessage(@NonNull TextInputViewHolder viewHolder) {
        return viewHolder.message;
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the send action is consumed. Returning false for any other action leaves it to the
        // field's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitText();
            return true;
        }
        return false;
    }

    private void onSendClick(View v) {
        submitText();
    }

    private void onFocusChanged(@NonNull View v, boolean hasFocus) {
        if (hasFocus) {
            inputEditText.setOnFocusChangeListener(null);
            KeyboardUtils.showKeyboard(inputEditText);
        }
    }

    private void sendText(String text) {
        // The draft is kept on the message itself, which lets afterTextChanged compare against it
        // and skip repeats.
        message.setDraft(text);
        ActionDispatcher.getInstance().updateTextMessage(messageId, message, false);
    }

    public void bind(TextMessage message, long messageId) {
        this.message = message;
        this.messageId = messageId;

        applyCardColors(card, textColor, textColor, messageText, message.getText());
        inputEditText.setHint(this.message.getPlaceholder());
        String savedText = this.message.getValue();
        String draft = this.message.getDraft();
        // A saved value wins over the draft; with neither, the field is set to null and shows the
        // hint. The watcher is off while the text is set, so binding sends no draft.
        inputEditText.removeTextChangedListener(textWatcher);
        inputEditText.setText(savedText != null ? savedText : draft);
        // Example: with no saved value and a draft of "abc", the field shows "abc", stays open and
        // gets the watcher back. With a saved value of "ok", it shows "ok" locked, and
        // setInputEnabled(false) keeps the watcher off.
        boolean unanswered = savedText == null;
        applyEmptyState(unanswered);
        setInputEnabled(unanswered);
    }

    @Override
    public void applyTheme(@NonNull Context context) {
        // The regular color paints the card, cursor, selection handles and send button. The
        // reverse color is used for the text on the card and for the send icon. Shade 100 is the
        // text selection highlight.
        super.applyTheme(context);
        ThemeColor theme = ThemeColor.getThemeColor();
        @ColorInt int colorRegular = theme.getRegular(context);
        @ColorInt int colorShade100 = theme.getShade100(context);
        @ColorInt int reverse = theme.getReverse(context);
        this.textColor = reverse;
        @ColorInt int placeHolderColor = context.getResources().getColor(R.color.crisp_sdk_textfield_placeholder);

        card.setCardBackgroundColor(colorRegular);
        messageText.setTextColor(reverse);
        messageText.setLinkTextColor(reverse);

        TextTintUtils.setCursorColor(inputLayout, colorRegular);
        TextTintUtils.setTextSelectHandleTint(inputEditText, colorRegular);
        inputEditText.setHighlightColor(colorShade100);
        inputEditText.setHintTextColor(placeHolderColor);

        sendButton.setBackgroundTintList(ColorUtils.toColorStateList(colorRegular));
        sendButton.setIconTint(ColorUtils.toColorStateList(reverse));
    }
}
