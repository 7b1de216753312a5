package media;

import java.util.List;

import text.CueGroup;

/** Hears a player's metadata and subtitle changes. */
public interface PlayerListener {

    void onMediaMetadataChanged(MediaMetadata mediaMetadata);

    void onCues(CueGroup cueGroup);

    void onCues(List cues);

    void onMetadata(Metadata metadata);
}
