package im.crisp.client.internal.network;

/**
 * [INTERNAL] The relay channels that requests go over; their ids start with the channel's value.
 */
public final class Channel {

    /**
     * This class only holds the Type enum and is never instantiated.
     */
    private Channel() {}

    public enum Type {
        /**
         * Ids of requests on this channel start with this value.
         */
        MESSAGE("message");

        private final String value;

        Type(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
