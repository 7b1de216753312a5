package app.player;

/** Identifies the player that a DRM manager serves. */
public final class PlayerKey {
}
