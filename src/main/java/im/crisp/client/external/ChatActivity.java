package im.crisp.client.external;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The chat screen.
 */
public final class ChatActivity extends AppCompatActivity {
}
