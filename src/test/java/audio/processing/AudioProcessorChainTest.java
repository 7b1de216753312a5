/*
 * Drives an audio processor chain the way a player does: formats are propagated, applied at a
 * flush, buffers are fed through the active processors, and end of stream moves down the chain.
 * propagateFormat only computes the final output format; updateActiveProcessors applies the
 * formats and picks which processors are active. processBuffer passes input through each active
 * processor's output into the next. isEnded holds only once the chain is flagged as ended and the
 * last output buffer is drained.
 */
package audio.processing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.media3.common.C;
import androidx.media3.common.audio.AudioProcessor.AudioFormat;
import androidx.media3.common.audio.AudioProcessor.UnhandledAudioFormatException;

import com.google.common.collect.ImmutableList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;

/** The audio chain as a player drives it: configure, flush, feed buffers, end the stream. */
@RunWith(RobolectricTestRunner.class)
public class AudioProcessorChainTest {

    /**
     * Stereo 16-bit PCM at 44100 Hz, the input format in both tests.
     */
    private static final AudioFormat CD = new AudioFormat(44100, 2, C.ENCODING_PCM_16BIT);

    /** Copies its input to its output; active only with an output rate, which it reports. */
    static final class CopyProcessor extends BaseAudioProcessor {
        final int outputRate;
        int bytesSeen;

        CopyProcessor(int outputRate) {
            this.outputRate = outputRate;
        }

        @Override
        public AudioFormat onConfigure(AudioFormat in) {
            // A zero output rate returns NOT_SET, which leaves the processor inactive; any other
            // rate keeps the channels and the encoding.
            return outputRate == 0 ? AudioFormat.NOT_SET : new AudioFormat(outputRate, in.channelCount, in.encoding);
        }

        @Override
        public void queueInput(ByteBuffer input) {
            bytesSeen += input.remaining();
            // Counts the bytes seen, then copies the input into an output buffer of the same size
            // and flips it, so the next stage reads from position 0.
            ByteBuffer out = getOutputBuffer(input.remaining());
            out.put(input).flip();
        }
    }

    @Test
    public void configuresPassesBuffersThroughActiveProcessorsAndReportsEnd() throws Exception {
        CopyProcessor inactive = new CopyProcessor(0);
        CopyProcessor resampler = new CopyProcessor(48000);
        AudioProcessorChain chain = new AudioProcessorChain(ImmutableList.of(inactive, resampler));

        // 44100 Hz stereo goes in and 48000 Hz comes out; the inactive processor leaves the format
        // as it found it.
        assertEquals(new AudioFormat(48000, 2, C.ENCODING_PCM_16BIT), chain.propagateFormat(CD));
        assertEquals("formats apply only at the flush", AudioFormat.NOT_SET, resampler.outputFormat);
        chain.updateActiveProcessors();
        assertEquals(48000, resampler.outputFormat.sampleRate);
        assertTrue(chain.hasActiveProcessors());
        // Only the resampler is active, so the last index into the active processors is 0.
        assertEquals(0, chain.getLastIndex());

        chain.processBuffer(ByteBuffer.wrap(new byte[1024]));
        // The inactive processor is skipped, and the resampler sees all 1024 bytes.
        assertEquals(0, inactive.bytesSeen);
        assertEquals(1024, resampler.bytesSeen);
        assertEquals(1024, chain.outputBuffers[0].remaining());

        resampler.queueEndOfStream();
        chain.ended = true;
        // The chain is flagged as ended, but 1024 bytes are still unread in the last output.
        assertFalse("output not yet drained", chain.isEnded());
        chain.outputBuffers[0].position(1024);
        // Moving the position to the limit drains the buffer, so the chain now reports the end.
        assertTrue(chain.isEnded());
    }

    @Test
    public void unsetFormatIsRejectedAndEndOfStreamMovesDownTheChain() throws Exception {
        CopyProcessor first = new CopyProcessor(44100);
        CopyProcessor second = new CopyProcessor(44100);
        AudioProcessorChain chain = new AudioProcessorChain(ImmutableList.of(first, second));
        try {
            chain.propagateFormat(AudioFormat.NOT_SET);
            fail();
        } catch (UnhandledAudioFormatException expected) {
            // The exception carries the exact format that was rejected.
            assertSame(AudioFormat.NOT_SET, expected.inputAudioFormat);
        }

        chain.propagateFormat(CD);
        chain.updateActiveProcessors();
        first.queueEndOfStream();
        // Even an empty buffer moves the first processor's end of stream on once its output is
        // drained.
        chain.processBuffer(ByteBuffer.allocate(0));
        assertTrue("the drained first processor ends the second", second.inputEnded);

        first.reset();
        // reset leaves the processor inactive with its output format back at NOT_SET.
        assertFalse(first.isActive());
        assertSame(AudioFormat.NOT_SET, first.outputFormat);
    }
}
