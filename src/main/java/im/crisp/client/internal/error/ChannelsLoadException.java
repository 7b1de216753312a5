package im.crisp.client.internal.error;

import im.crisp.client.internal.channels.Channels;

import java.util.List;

/**
 * [INTERNAL] The contact channels could not be loaded; carries the ones known so far.
 */
public final class ChannelsLoadException extends Exception {

    private final List<Channels.Channel> channels;

    /**
     * The channels may be a partial list; the cause is the failure that stopped loading.
     */
    public ChannelsLoadException(List<Channels.Channel> channels, Throwable cause) {
        super(cause);
        this.channels = channels;
    }

    public List<Channels.Channel> getChannels() {
        return channels;
    }
}
