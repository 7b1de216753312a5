package audio.processing;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.AudioProcessor.AudioFormat;
import androidx.media3.common.audio.AudioProcessor.UnhandledAudioFormatException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Base implementation for {@link AudioProcessor} that takes care of audio format handling.
 *
 * <p>Classes extending this base {@link AudioProcessor} implement
 * {@link #onConfigure(AudioFormat)} to initialize the audio processor for the received input
 * {@link AudioFormat}. Output is written to buffers obtained from {@link #getOutputBuffer(int)}.
 *
 * <p>Subclasses may override {@link #onQueueEndOfStream()}, {@link #onFlush()} and
 * {@link #onReset()} to handle end of stream, flush and reset of the audio processor.
 */
public abstract class BaseAudioProcessor implements AudioProcessor {

    public AudioFormat inputFormat;
    public AudioFormat outputFormat;
    /**
     * Pending formats take effect only at the next flush; until then inputFormat and outputFormat
     * keep the previous values.
     */
    public AudioFormat pendingInputFormat;
    public AudioFormat pendingOutputFormat;
    public ByteBuffer outputBuffer;
    public ByteBuffer scratchBuffer;
    public boolean inputEnded;

    public BaseAudioProcessor() {
        outputBuffer = AudioProcessor.EMPTY_BUFFER;
        scratchBuffer = outputBuffer;
        inputFormat = AudioFormat.NOT_SET;
        outputFormat = AudioFormat.NOT_SET;
        pendingInputFormat = AudioFormat.NOT_SET;
        pendingOutputFormat = AudioFormat.NOT_SET;
    }

    @Override
    public final AudioFormat configure(AudioFormat inputAudioFormat)
            throws UnhandledAudioFormatException {
        pendingInputFormat = inputAudioFormat;
        pendingOutputFormat = onConfigure(inputAudioFormat);
        // NOT_SET is returned when onConfigure gave NOT_SET, or when an overriding isActive
        // reports false.
        return isActive() ? pendingOutputFormat : AudioFormat.NOT_SET;
    }

    /**
     * Called when the processor is configured or reconfigured for the specified input format.
     *
     * @param inputAudioFormat The format of audio that will be queued after the next call to {@link
     *     #flush()}.
     * @return The output audio format, or {@link AudioFormat#NOT_SET} if the processor is not
     *     active.
     * @throws UnhandledAudioFormatException Thrown if the specified format can't be handled as input.
     */
    public abstract AudioFormat onConfigure(AudioFormat inputAudioFormat) throws UnhandledAudioFormatException;

    @Override
    public boolean isActive() {
        // This is an identity check, so only the NOT_SET constant itself counts as unset.
        return pendingOutputFormat != AudioFormat.NOT_SET;
    }

    @Override
    public ByteBuffer getOutput() {
        ByteBuffer outputBuffer = this.outputBuffer;
        // The buffer is handed over once; later calls return EMPTY_BUFFER until new output is
        // written.
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        return outputBuffer;
    }

    @Override
    public boolean isEnded() {
        // A processor is ended only after end of stream is queued and its last output has been
        // taken through getOutput.
        return inputEnded && outputBuffer == AudioProcessor.EMPTY_BUFFER;
    }

    @Override
    public final void queueEndOfStream() {
        inputEnded = true;
        onQueueEndOfStream();
    }

    /**
     * Called when the end-of-stream is queued to the audio processor.
     */
    public void onQueueEndOfStream() {
        // Do nothing.
    }

    @Override
    public final void reset() {
        // flush runs first, so onFlush still sees the pending formats before they are cleared
        // below.
        flush();
        scratchBuffer = AudioProcessor.EMPTY_BUFFER;
        inputFormat = AudioFormat.NOT_SET;
        outputFormat = AudioFormat.NOT_SET;
        pendingInputFormat = AudioFormat.NOT_SET;
        pendingOutputFormat = AudioFormat.NOT_SET;
        onReset();
    }

    /** Called when the processor is reset. */
    public void onReset() {
        // Do nothing.
    }

    @Override
    public final void flush() {
        outputBuffer = AudioProcessor.EMPTY_BUFFER;
        inputEnded = false;
        // The pending formats from configure become current only here.
        inputFormat = pendingInputFormat;
        outputFormat = pendingOutputFormat;
        onFlush();
    }

    /** Called when the processor is flushed. */
    public void onFlush() {
        // Do nothing.
    }

    /**
     * Returns a direct {@link ByteBuffer} of at least the given size to which output is written.
     *
     * <p>Calling this method invalidates any previously obtained output buffer.
     *
     * @param size The required output buffer size, in bytes.
     * @return The output buffer.
     */
    public final ByteBuffer getOutputBuffer(int size) {
        // The buffer is reallocated only when it is too small. With capacity 4096, a request for
        // 1024 reuses the buffer after clearing it; a request for 8192 allocates a new 8192-byte
        // direct buffer in native byte order.
        if (scratchBuffer.capacity() < size) {
            scratchBuffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        } else {
            ((Buffer) scratchBuffer).clear();
        }
        // Later output is written into this same scratch buffer, which overwrites output the
        // caller has not yet consumed.
        return outputBuffer = scratchBuffer;
    }
}
