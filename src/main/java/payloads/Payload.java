package payloads;

/** A result handed to a ResultCallback. */
public interface Payload {
}
