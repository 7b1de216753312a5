/*
 * Plays an audio message inside a chat bubble through the shared AudioPlayer. bind stores the URI
 * and duration and resets the controls. startPlayback registers this holder with the player for
 * that URI and attaches the play and speed listeners, and stopPlayback undoes both, so the two are
 * meant to be called in pairs. The player then drives the UI through the Listener callbacks:
 * readiness enables the controls, progress moves the seek bar, and playing state swaps the
 * duration text for the speed button. applyOrigin picks the color scheme for system or other
 * messages.
 */
package im.crisp.client.internal.messages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import im.crisp.client.R;
import im.crisp.client.internal.common.TextFormatUtils;
import im.crisp.client.internal.common.UiConfig;
import im.crisp.client.external.data.message.content.AudioContent;
import im.crisp.client.internal.utils.AudioPlayer;
import im.crisp.client.internal.utils.ColorUtils;
import im.crisp.client.internal.utils.ResourceUtils;

final class AudioMessageViewHolder extends BaseMessageViewHolder implements AudioPlayer.Listener {

    /**
     * Alpha used for disabled icons, text and track.
     */
    private static final float DISABLED_ALPHA_HIGH = 0.38f;
    /**
     * Lower alpha used for disabled control backgrounds.
     */
    private static final float DISABLED_ALPHA_LOW = 0.12f;

    private final MaterialCardView contentCard;
    private final MaterialButton playButton;
    private final MaterialButton speedButton;
    private final AppCompatSeekBar seekBar;
    private final TextView durationText;

    private Uri audioUri;
    private int durationSeconds;
    /**
     * Current speed. It is reset to ONE on each bind and stepped forward by the speed button.
     */
    private PlaybackSpeed playbackSpeed = PlaybackSpeed.ONE;

    @SuppressLint("ClickableViewAccessibility")
    public AudioMessageViewHolder(View itemView) {
        super(itemView);
        contentCard = itemView.findViewById(R.id.crisp_sdk_message_content);
        playButton = itemView.findViewById(R.id.crisp_sdk_audio_control_state);
        seekBar = itemView.findViewById(R.id.crisp_sdk_audio_seek);
        // All touches on the seek bar are consumed, so it cannot be dragged
        seekBar.setOnTouchListener(AudioMessageViewHolder::consumeTouch);
        speedButton = itemView.findViewById(R.id.crisp_sdk_audio_control_speed);
        // The bottom padding is set to the top padding, which makes the vertical padding
        // symmetric.
        speedButton.setPadding(speedButton.getPaddingLeft(), speedButton.getPaddingTop(), speedButton.getPaddingRight(), speedButton.getPaddingTop());
        durationText = itemView.findViewById(R.id.crisp_sdk_audio_duration);
    }

    /**
     * Returning true marks every touch as handled, and that is how the seek bar drag is blocked.
     */
    public static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Static entry point that forwards a speed click to the holder.
     */
    public static void onSpeedButtonClick(AudioMessageViewHolder viewHolder, View v) {
        viewHolder.onSpeedClicked(v);
    }

    public void bind(AudioContent audioData) {
        // The URL goes through its string form to become a Uri. The duration is in seconds, and
        // updateProgress scales progress by it.
        audioUri = Uri.parse(audioData.getUrl().toString());
        durationSeconds = audioData.getDuration();

        // A recycled row starts again at 1x, with controls enabled and its full duration shown;
        // progress is not reset here.
        applySpeed(PlaybackSpeed.ONE);
        setControlsEnabled(true);
        showDuration(durationSeconds);
    }

    @Override
    public void applyOrigin(boolean isSystem) {
        super.applyOrigin(isSystem);
        applyTheme(itemView.getContext(), isSystem);
    }

    @Override
    public void onReady() {
        setControlsEnabled(true);
    }

    @Override
    public void onEnded() {
        // Reaching the end is handled like a stop: the play button is unchecked, the duration is
        // shown and progress returns to zero.
        this.onStop();
    }

    @Override
    public void onProgress(long positionMillis) {
        updateProgress(positionMillis);
    }

    @Override
    public void onUnavailable() {
        setControlsEnabled(false);
    }

    public void startPlayback() {
        AudioPlayer player = AudioPlayer.getInstance(itemView.getContext());
        // The player keys the listener by this holder's URI, so bind must have run first.
        player.addListener(audioUri, this);
        this.registerListeners();
    }

    public void stopPlayback() {
        this.unregisterListeners();
        AudioPlayer player = AudioPlayer.getInstance(itemView.getContext());
        player.removeListener(audioUri, this);
    }

    private void registerListeners() {
        // Listeners are attached only here, so the buttons do nothing until startPlayback. While
        // they are attached, a setChecked from onIsPlayingChanged that changes the checked state
        // also runs onPlayToggled.
        playButton.addOnCheckedChangeListener((button, state) -> this.onPlayToggled(button, state));
        speedButton.setOnClickListener(v -> this.onSpeedClicked(v));
    }

    private void unregisterListeners() {
        // This clears every checked-change listener on the play button, not only the one added in
        // registerListeners.
        playButton.clearOnCheckedChangeListeners();
        speedButton.setOnClickListener(null);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        playButton.setChecked(isPlaying);
        durationText.setVisibility(isPlaying ? View.INVISIBLE : View.VISIBLE);
        speedButton.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onStop() {
        playButton.setChecked(false);
        speedButton.setVisibility(View.INVISIBLE);
        durationText.setVisibility(View.VISIBLE);
        // -1 is the value that updateProgress maps to 0.
        updateProgress(-1);
    }

    private void onPlayToggled(MaterialButton button, boolean isChecked) {
        AudioPlayer player = AudioPlayer.getInstance(itemView.getContext());
        if (isChecked) {
            // Checking plays at the current speed and unchecking pauses; both act on this holder's
            // URI.
            player.play(audioUri, this, playbackSpeed.value);
        } else {
            player.pause(audioUri);
        }
    }

    private void onSpeedClicked(View v) {
        // Speed cycles from 1x to 1.5x to 2x and back to 1x. The label updates first, then the
        // player gets the new value.
        applySpeed(PlaybackSpeed.next(playbackSpeed));
        AudioPlayer player = AudioPlayer.getInstance(itemView.getContext());
        player.setSpeed(audioUri, playbackSpeed.value);
    }

    private void setControlsEnabled(boolean enabled) {
        playButton.setEnabled(enabled);
        seekBar.setEnabled(enabled);
        speedButton.setEnabled(enabled);
    }

    private void updateProgress(long millis) {
        // Progress is a percentage of the duration. 2500 ms of a 10 s message gives 2500 * 100 /
        // 10000 = 25. A position of -1 gives 0, and a duration of 0 gives 100 for any other
        // position.
        int progress = 0;
        if (millis != -1) {
            if (durationSeconds > 0) {
                progress = (int) (millis * 100 / (durationSeconds * 1000));
            } else {
                progress = 100;
            }
        }
        // The animated setProgress overload exists only from API 24 (N) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            seekBar.setProgress(progress, true);
        } else {
            seekBar.setProgress(progress);
        }
    }

    private void showDuration(long seconds) {
        durationText.setText(TextFormatUtils.formatDuration(seconds));
    }

    private void applySpeed(PlaybackSpeed speed) {
        this.playbackSpeed = speed;
        speedButton.setText(speed.getText(itemView.getContext()));
    }

    private void applyTheme(Context context, boolean isSystem) {
        // Base theming runs first, and the audio-specific colors are layered on top.
        applyTheme(context);

        UiConfig.ThemeColor appThemeColor = UiConfig.ThemeColor.getThemeColor();
        int mainColor = appThemeColor.getRegular(context);
        int darkenedColor = appThemeColor.getShade900(context);
        int onMainColor = appThemeColor.getReverse(context);
        Resources resources = context.getResources();
        int chatMineForeground = resources.getColor(R.color.crisp_sdk_chat_messages_audio_mine_foreground);

        // System messages get the surface variant color; all others use the theme's main color.
        int containerColor = isSystem ? resources.getColor(R.color.crisp_sdk_surfaceVariant)
                : mainColor;
        this.contentCard.setCardBackgroundColor(containerColor);

        // The play icon and speed text use the reverse color when enabled and the same color at
        // 0.38 alpha when disabled.
        ColorStateList onMainColors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{}},
                new int[]{onMainColor, ColorUtils.withAlpha(onMainColor, DISABLED_ALPHA_HIGH)}
        );
        playButton.setIconTint(onMainColors);
        speedButton.setTextColor(onMainColors);

        int controlColor = mainColor;
        // On non-system bubbles, whose background is the main color, the controls use the 900
        // shade instead of the main color.
        if (!isSystem) {
            controlColor = darkenedColor;
        }
        ColorStateList controlColors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{}},
                new int[]{controlColor, ColorUtils.withAlpha(controlColor, DISABLED_ALPHA_LOW)}
        );
        playButton.setBackgroundTintList(controlColors);
        speedButton.setBackgroundTintList(controlColors);

        seekBar.setProgressTintList(controlColors);
        seekBar.setThumbTintList(controlColors);

        // The track and duration text use the reverse color, except on system messages, where they
        // use the mine-foreground color.
        int trackColor = onMainColor;
        if (isSystem) {
            trackColor = chatMineForeground;
        }
        ColorStateList trackColors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{}},
                new int[]{trackColor, ColorUtils.withAlpha(trackColor, DISABLED_ALPHA_HIGH)}
        );
        seekBar.setProgressBackgroundTintList(trackColors);
        durationText.setTextColor(trackColors);
    }

    /**
     * Playback rates offered by the speed button, each with its float multiplier.
     */
    public enum PlaybackSpeed {
        ONE(1.f),
        ONE_HALF(1.5f),
        TWO(2.f);

        private final float value;

        PlaybackSpeed(float value) {
            this.value = value;
        }

        private static PlaybackSpeed next(PlaybackSpeed current) {
            switch (current) {
                case ONE:
                    return ONE_HALF;
                case ONE_HALF:
                    return TWO;
                default:
                    return ONE;
            }
        }

        /**
         * Looks up the label by resource name through ResourceUtils and returns its string id; any
         * other value falls back to the 1x label.
         */
        private int getText(Context context) {
            String id;
            switch (this) {
                case ONE_HALF:
                    id = "crisp_sdk_audio_speed_1_5";
                    break;
                case TWO:
                    id = "crisp_sdk_audio_speed_2";
                    break;
                case ONE:
                default:
                    id = "crisp_sdk_audio_speed_1";
                    break;
            }
            return ResourceUtils.getStringId(context, id);
        }
    }
}
