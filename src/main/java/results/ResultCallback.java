package results;

import payloads.Payload;

/** Receives a result. */
public interface ResultCallback {

    /**
     * Returns nothing, so the receiver cannot report back whether the payload was used.
     */
    void deliver(Payload payload);
}
