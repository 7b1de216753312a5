/*
 * Keeps one MediaPlayer for the application: playing a new uri releases the old player, prepares
 * the new one asynchronously and starts it when ready, while the same uri resumes only once
 * prepared. Listeners are kept per uri and called on copies of their sets, so a callback may add
 * or remove listeners during a broadcast. While playing, a main-thread handler reports the
 * position every 200 ms until pause, completion or stop removes it.
 */
package im.crisp.client.internal.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * [INTERNAL] Plays the chat's audio messages, one at a time, and tells the rows of each audio its state.
 */
public final class AudioPlayer {

    private static final long PROGRESS_INTERVAL_MS = 200;

    private static AudioPlayer instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Uri, Set<Listener>> listeners = new HashMap<>();
    private final Runnable progress = this::reportProgress;
    private MediaPlayer player;
    private Uri current;
    private boolean prepared;
    private float speed = 1f;

    private AudioPlayer(Context context) {
        this.context = context;
    }

    public static synchronized AudioPlayer getInstance(Context context) {
        if (instance == null) {
            // Holding the application context keeps the singleton from tying itself to one
            // activity.
            instance = new AudioPlayer(context.getApplicationContext());
        }
        return instance;
    }

    public void addListener(Uri uri, Listener listener) {
        listeners.computeIfAbsent(uri, u -> new HashSet<>()).add(listener);
    }

    public void removeListener(Uri uri, Listener listener) {
        Set<Listener> set = listeners.get(uri);
        if (set != null) {
            set.remove(listener);
        }
    }

    private Set<Listener> listenersOf(Uri uri) {
        // Copies the set so listeners may change during the loop; an unknown uri yields an empty
        // set.
        return new HashSet<>(listeners.getOrDefault(uri, new HashSet<>()));
    }

    /**
     * Plays the audio from where it was paused, stopping any other one.
     */
    public void play(Uri uri, Listener listener, float speed) {
        addListener(uri, listener);
        // Stored first so a player still preparing starts at the latest speed.
        this.speed = speed;
        // A call for the current uri while it is still preparing does nothing more; onPrepared
        // starts it.
        if (!uri.equals(current)) {
            stop();
            current = uri;
            player = new MediaPlayer();
            player.setOnPreparedListener(p -> {
                prepared = true;
                listenersOf(uri).forEach(Listener::onReady);
                start();
            });
            player.setOnCompletionListener(p -> {
                handler.removeCallbacks(progress);
                listenersOf(uri).forEach(Listener::onEnded);
            });
            player.setOnErrorListener((p, what, extra) -> {
                listenersOf(uri).forEach(Listener::onUnavailable);
                stop();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            try {
                player.setDataSource(context, uri);
                player.prepareAsync();
            } catch (IOException | RuntimeException e) {
                // A failure to set the source or start preparing reports the uri unavailable and
                // clears the player, leaving nothing current.
                listenersOf(uri).forEach(Listener::onUnavailable);
                stop();
            }
        } else if (prepared) {
            start();
        }
    }

    private void start() {
        player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        player.start();
        listenersOf(current).forEach(l -> l.onIsPlayingChanged(true));
        reportProgress();
    }

    public void pause(Uri uri) {
        // Acts only on the current, prepared, playing uri; other calls are ignored.
        if (uri.equals(current) && prepared && player.isPlaying()) {
            player.pause();
            handler.removeCallbacks(progress);
            listenersOf(uri).forEach(l -> l.onIsPlayingChanged(false));
        }
    }

    public void setSpeed(Uri uri, float speed) {
        // Stored even when not playing, so the next start uses it.
        this.speed = speed;
        if (uri.equals(current) && prepared && player.isPlaying()) {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    private void stop() {
        if (player != null) {
            handler.removeCallbacks(progress);
            player.release();
            // Listeners of the uri being stopped hear onStop before current is cleared.
            listenersOf(current).forEach(Listener::onStop);
        }
        player = null;
        current = null;
        prepared = false;
    }

    private void reportProgress() {
        // Reschedules itself every PROGRESS_INTERVAL_MS while prepared; each removeCallbacks ends
        // the loop.
        if (player != null && prepared) {
            long position = player.getCurrentPosition();
            listenersOf(current).forEach(l -> l.onProgress(position));
            handler.postDelayed(progress, PROGRESS_INTERVAL_MS);
        }
    }

    public interface Listener {

        void onReady();

        void onEnded();

        void onProgress(long position);

        void onUnavailable();

        void onIsPlayingChanged(boolean isPlaying);

        void onStop();
    }
}
