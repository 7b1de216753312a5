package player;

import androidx.media3.common.MediaMetadata;

/** A player's listener side, which reaches the player's current state. */
public final class PlayerHolder {

    public final Player player;

    public PlayerHolder(Player player) {
        this.player = player;
    }

    public static final class Player {

        /**
         * Not final and null until assigned, so readers must handle a player without metadata.
         */
        public MediaMetadata mediaMetadata;
    }
}
