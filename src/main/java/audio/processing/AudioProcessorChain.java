/*
 * Runs audio through a fixed, ordered list of media3 AudioProcessors, and only the active ones
 * carry data. Callers configure the processors with propagateFormat, then call
 * updateActiveProcessors to flush them and collect the active ones, and then feed input through
 * processBuffer. The active processor at index i reads from outputBuffers[i - 1], or from the
 * caller's buffer when it is the first. So outputBuffers links the stages and must match
 * activeProcessors in length and order.
 */
package audio.processing;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.AudioProcessor.AudioFormat;
import androidx.media3.common.audio.AudioProcessor.UnhandledAudioFormatException;

import com.google.common.collect.ImmutableList;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import util.Checks;

/**
 * An ordered collection of {@link AudioProcessor}s.
 */
public final class AudioProcessorChain {

    public final ImmutableList<AudioProcessor> processors;
    /**
     * Holds the processors that reported isActive at the last updateActiveProcessors call, in the
     * same order; index i here pairs with outputBuffers[i].
     */
    public final ArrayList<AudioProcessor> activeProcessors;

    /**
     * Holds the latest output taken from each active processor; a stage is fed again only once its
     * buffer has no bytes remaining.
     */
    public ByteBuffer[] outputBuffers;
    public boolean ended;

    public AudioProcessorChain(ImmutableList<AudioProcessor> processors) {
        this.processors = processors;
        activeProcessors = new ArrayList<>();
        outputBuffers = new ByteBuffer[0];
    }

    /** Configures each processor in turn and returns the format produced by the active ones. */
    public AudioFormat propagateFormat(AudioFormat format) throws UnhandledAudioFormatException {
        if (format.equals(AudioFormat.NOT_SET)) {
            throw new UnhandledAudioFormatException(format);
        }
        for (int i = 0; i < processors.size(); i++) {
            AudioProcessor processor = processors.get(i);
            AudioFormat nextFormat = processor.configure(format);
            // Inactive processors pass the format through untouched. With three processors where
            // only the second is active, the result is the output format of the second.
            if (processor.isActive()) {
                Checks.checkState(!nextFormat.equals(AudioFormat.NOT_SET));
                format = nextFormat;
            }
        }
        return format;
    }

    /** Flushes all processors and rebuilds the list of active processors and their output buffers. */
    public void updateActiveProcessors() {
        activeProcessors.clear();
        ended = false;

        for (int i = 0; i < processors.size(); i++) {
            AudioProcessor audioProcessor = processors.get(i);
            // Every processor is flushed, active or not, so each one starts empty under its latest
            // configuration.
            audioProcessor.flush();
            if (audioProcessor.isActive()) {
                activeProcessors.add(audioProcessor);
            }
        }
        outputBuffers = new ByteBuffer[activeProcessors.size()];
        for (int i = 0; i <= getLastIndex(); i++) {
            // Seeds each slot with whatever output the processor holds now, which processBuffer
            // then treats as not yet consumed.
            outputBuffers[i] = activeProcessors.get(i).getOutput();
        }
    }

    public int getLastIndex() {
        // Returns -1 when no processor is active, so the loops over outputBuffers run zero times.
        return outputBuffers.length - 1;
    }

    /**
     * Returns whether this processor chain has been ended and all output has been retrieved.
     */
    public boolean isEnded() {
        // Requires at least one active processor, since it reads the last entry of both lists.
        return ended
                && activeProcessors.get(getLastIndex()).isEnded()
                && !outputBuffers[getLastIndex()].hasRemaining();
    }

    /**
     * Returns whether this chain has any active processors.
     *
     * @see AudioProcessor#isActive()
     */
    public boolean hasActiveProcessors() {
        return !activeProcessors.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AudioProcessorChain)) {
            return false;
        }
        AudioProcessorChain that = (AudioProcessorChain) other;
        if (processors.size() != that.processors.size()) {
            return false;
        }
        for (int i = 0; i < processors.size(); i++) {
            // Compares processors by reference and in order, so two chains built from the same
            // instances are equal.
            if (processors.get(i) != that.processors.get(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Feeds the provided input buffer through the active processors until no processor makes
     * further progress.
     *
     * @param inputBuffer The input buffer to process.
     */
    public void processBuffer(ByteBuffer inputBuffer) {
        boolean madeProgress = true;
        // Repeats full passes over the stages until one pass neither consumes input nor yields
        // output, so data from one call can ripple through every stage.
        while (madeProgress) {
            madeProgress = false;
            for (int i = 0; i <= getLastIndex(); i++) {
                if (!outputBuffers[i].hasRemaining()) {
                    // The previous output of this processor has been consumed.
                    AudioProcessor current = activeProcessors.get(i);
                    if (current.isEnded()) {
                        if (!outputBuffers[i].hasRemaining() && i < getLastIndex()) {
                            // Once a stage has ended and its output is drained, end of stream is
                            // passed on to the next stage.
                            activeProcessors.get(i + 1).queueEndOfStream();
                        }
                    } else {
                        ByteBuffer input =
                                i > 0 ? outputBuffers[i - 1] :
                                        inputBuffer.hasRemaining() ?
                                        inputBuffer
                                        :
                                        AudioProcessor.EMPTY_BUFFER;
                        // Progress is measured in bytes consumed. If the input had 100 bytes
                        // remaining and 60 remain after queueInput, 40 were taken and the pass
                        // counts as progress.
                        long remainingBeforeProcess = input.remaining();
                        current.queueInput(input);
                        outputBuffers[i] = current.getOutput();
                        madeProgress |= remainingBeforeProcess - input.remaining() > 0 || outputBuffers[i].hasRemaining();
                    }
                }
            }
        }
    }


    @Override
    public int hashCode() {
        return processors.hashCode();
    }
}
