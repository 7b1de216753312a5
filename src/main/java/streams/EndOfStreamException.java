/*
 * StreamException subtype with no message or cause, caught on its own.
 */
package streams;

public class EndOfStreamException extends StreamException {
}
