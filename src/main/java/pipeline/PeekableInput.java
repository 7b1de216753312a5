package pipeline;

/** An input that can be read ahead without being consumed. */
public interface PeekableInput {
}
