package im.crisp.client.internal.data;

/**
 * [INTERNAL] Values of the chat's built-in prompts.
 */
public final class MessageContent {

    private MessageContent() {}

    public static final class Pick {

        private Pick() {}

        /**
         * Answers to the game prompt.
         */
        public enum PollPickValues {
            POSSIBLE, ALREADY_PLAYED_OR_DECLINED;

            /**
             * Any value other than POSSIBLE, null included, gives "already_played_or_declined".
             */
            public static String getPickValue(PollPickValues value) {
                return value == POSSIBLE ? "possible" : "already_played_or_declined";
            }
        }

        /**
         * Answers to the feedback prompt.
         */
        public enum RatePickValues {
            RATE, IGNORE;

            /**
             * Any value other than RATE, null included, gives "ignore".
             */
            public static String getPickValue(RatePickValues value) {
                return value == RATE ? "rate" : "ignore";
            }
        }
    }
}
