package alerts;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * A dialog's three buttons with the message each sends, as app.adapters.ActionClickListener's
 * merged case 2 reads them; message 1 on the handler dismisses the dialog.
 */
public class AlertButtonController {
    public View firstButton;
    public View secondButton;
    public View thirdButton;
    /**
     * Each message belongs to the button in the same position above: first with first, and so on.
     */
    public Message firstButtonMessage;
    public Message secondButtonMessage;
    public Message thirdButtonMessage;
    public Handler handler;
    public DialogInterface dialog;
}
