package app.drm;

import android.os.Looper;

import app.common.ErrorHolder;
import app.media.TrackFormat;
import app.player.PlayerKey;

/** Opens the DRM sessions that protected tracks need. */
public interface DrmManager {

    void prepare();

    /**
     * The counterpart of prepare.
     */
    void release();

    void setPlayer(Looper looper, PlayerKey player);

    /**
     * A reference that holds no session is SessionReference.EMPTY.
     */
    SessionReference preacquireSession(EventDispatcher dispatcher, TrackFormat format);

    /** Null when the format needs no session. */
    ErrorHolder acquireSession(EventDispatcher dispatcher, TrackFormat format);

    /** 1 when the format is protected, 0 when it is clear. */
    int getCryptoType(TrackFormat format);
}
