/*
 * Drives PositionSeeker's byte-range search over a fake reader that derives each frame's time from
 * the input position, so every expected position can be worked out by hand. The loop test follows
 * the caller's protocol. It calls performSearch until currentSearch is null, and whenever
 * performSearch returns 1 it reopens the input at the position left in the holder.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import org.junit.Test;

import extractor.ExtractorInput;
import extractor.SeekPoint;
import extractor.SeekResult;
import extractor.SeekStreamReader;
import androidx.media3.extractor.PositionHolder;

/** The byte-range search over a stream of 2000 frames of 1000 bytes and 10 ms each. */
public class PositionSeekerTest {

    private static final int FRAME = 1000;
    private static final byte[] DATA = new byte[2000 * FRAME];

    /** Reads the time of the frame under the input's position; fixed answers a fixed type instead. */
    private static final class Reader implements SeekStreamReader {
        final Integer fixed;
        int finished;
        int probes;

        Reader(Integer fixed) {
            this.fixed = fixed;
        }

        @Override
        public SeekResult searchForTimestamp(ExtractorInput input, long targetTime) {
            // Counted so a test can prove that no probe was made.
            probes++;
            // Frame is position / 1000 and time is frame × 10,000 µs, so position 1,543,000 is
            // frame 1543 at 15,430,000.
            long frame = input.position / FRAME;
            long time = frame * 10_000;
            if (fixed != null) {
                return new SeekResult(fixed, time, frame * FRAME);
            }
            // When the probe is past the target, it answers -1 with this frame's time and start.
            if (time > targetTime) {
                return new SeekResult(-1, time, frame * FRAME);
            }
            // When the target is at or after the next frame's start, it answers -2 with the next
            // frame's time and start.
            if (time + 10_000 <= targetTime) {
                return new SeekResult(-2, time + 10_000, (frame + 1) * FRAME);
            }
            // When the target falls inside this frame, it answers 0 with the frame's start, and
            // that is where the search ends.
            return new SeekResult(0, time, frame * FRAME);
        }

        @Override
        public void onSeekFinished() {
            finished++;
        }
    }

    private static PositionSeeker seeker(Reader reader, int threshold) {
        // Time maps to itself, and threshold is the byte gap below which no probe is made.
        return new PositionSeeker(time -> time, reader, 20_000_000, 0, 20_000_000, 0, DATA.length, threshold);
    }

    private static ExtractorInput inputAt(long position) {
        // Tags the input with its absolute position so that the reader's frame arithmetic works
        // after a reopen.
        return new ExtractorInput(new ByteArrayInputStream(DATA, (int) position, DATA.length - (int) position), position);
    }

    /**
     * The timeout turns a search that never converges into a failure instead of a hang.
     */
    @Test(timeout = 10_000)
    public void searchEndsAtTheFrameHoldingTheSeekTime() throws Exception {
        Reader reader = new Reader(null);
        PositionSeeker seeker = seeker(reader, 100);
        PositionHolder holder = new PositionHolder();
        ExtractorInput input = inputAt(0);
        int seeks = 0;

        // 15,432,100 µs lies in frame 1543, which spans 15,430,000 to 15,440,000, so the search
        // must end at byte 1,543,000.
        seeker.startSearch(15_432_100);
        while (seeker.currentSearch != null) {
            if (seeker.performSearch(input, holder) == 1) {
                input = inputAt(holder.position);
                seeks++;
            }
        }

        assertEquals(1_543_000, input.position);
        assertTrue("the first probe is far ahead, so it is a seek", seeks > 0);
        assertEquals(1, reader.finished);
    }

    @Test
    public void readBigEndianIntReadsFourBytesFromOffset() {
        // 0x0102 is 258, and the second call reads bytes 1 to 4, where the set top bit makes the
        // int negative.
        assertEquals(258, PositionSeeker.readBigEndianInt(0, new byte[] {0, 0, 1, 2}));
        assertEquals(0x80000001, PositionSeeker.readBigEndianInt(1, new byte[] {9, (byte) 0x80, 0, 0, 1}));
    }

    @Test
    public void startSearchKeepsASearchForTheSameTimeOnly() {
        PositionSeeker seeker = seeker(new Reader(null), 100);
        seeker.startSearch(5_000_000);
        SeekPoint search = seeker.currentSearch;
        // Marks the search so the test can tell whether startSearch kept it or built a fresh one.
        search.floorPosition = 400_000;

        seeker.startSearch(5_000_000);
        assertSame(search, seeker.currentSearch);
        seeker.startSearch(6_000_000);
        assertNotSame(search, seeker.currentSearch);
        assertEquals(0, seeker.currentSearch.floorPosition);
    }

    @Test
    public void searchStopsAtTheFloorNoTimestampOrABadResult() throws Exception {
        PositionHolder holder = new PositionHolder();
        Reader reader = new Reader(-3);
        // With the threshold equal to the whole data length the range already fits, so no probe is
        // made.
        PositionSeeker seeker = seeker(reader, DATA.length);
        seeker.startSearch(1_000_000);
        assertEquals("range within the threshold: stays at the floor", 0, seeker.performSearch(inputAt(0), holder));
        assertEquals(0, reader.probes);

        seeker = seeker(reader, 100);
        seeker.startSearch(1_000_000);
        ExtractorInput input = inputAt(0);
        assertEquals("no timestamp: ends at the probe", 0, seeker.performSearch(input, holder));
        assertEquals("a twentieth before 100,000", 95_000, input.position);
        assertNull(seeker.currentSearch);
        // The count is 2 because the reader is shared with the first seeker, whose floor answer
        // also finished a seek.
        assertEquals(2, reader.finished);

        PositionSeeker bad = seeker(new Reader(7), 100);
        bad.startSearch(1_000_000);
        // Result type 7 fails a state check, and calling performSearch before startSearch finds no
        // search and throws.
        assertThrows(IllegalStateException.class, () -> bad.performSearch(inputAt(0), holder));
        assertThrows("no search started", NullPointerException.class, () -> seeker(reader, 100).performSearch(inputAt(0), holder));
    }
}
