package pipeline;

/** What one step of a pipeline produced. */
public interface PipelineResult {
}
