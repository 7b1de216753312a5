/*
 * Hosts the chat screen. One insets callback serves as both the insets listener and the
 * insets-animation callback on the root, so the sheet follows the keyboard. The activity adds the
 * chat fragment once, paints the theme and reports the opening to Crisp. Closing is reported only
 * when the activity is really finishing.
 */
package im.crisp.client.external;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import im.crisp.client.R;
import im.crisp.client.internal.common.BottomSheetInsetsCallback;
import im.crisp.client.internal.common.UiConfig;
import im.crisp.client.internal.ui.ChatHostFragment;

/**
 * The chat screen: a bottom sheet holding the chat, kept above the keyboard.
 */
public final class ChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crisp_sdk_activity_chat);
        View root = findViewById(R.id.crisp_sdk_chat_root);
        BottomSheetInsetsCallback insetsCallback = new BottomSheetInsetsCallback(getWindow());
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsCallback);
        ViewCompat.setWindowInsetsAnimationCallback(root, insetsCallback);
        // Runs only on a fresh start; after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.crisp_sdk_bottomsheet, new ChatHostFragment())
                    .commitNow();
        }
        refreshTheme();
        Crisp.handleChatOpened(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        // isFinishing is false on a configuration change, so rotating the screen does not close
        // the chat.
        if (isFinishing()) {
            Crisp.closeChat(this);
        }
        super.onDestroy();
    }

    /**
     * Applies the website's theme colour to the sheet's frame.
     */
    public void refreshTheme() {
        // Falls back to the SDK's own colour until the settings are loaded, so this works in
        // onCreate before any theme has arrived.
        findViewById(R.id.crisp_sdk_chat_root).setBackgroundColor(UiConfig.ThemeColor.getThemeColor().getShade100(this));
    }
}
