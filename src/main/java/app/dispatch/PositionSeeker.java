/*
 * Finds the byte offset for a seek time by narrowing a floor/ceiling byte range held in a
 * SeekPoint until it is small enough or the reader reports a hit. startSearch must run before
 * performSearch, because performSearch rejects a null currentSearch through Checks.checkNotNull.
 * Each performSearch call either reads forward from the current input position or stops and asks
 * the caller to seek. A return of 0 means the input already sits at the wanted offset. A return of
 * 1 means positionHolder.position holds the offset to seek to before calling again. currentSearch
 * is cleared once the search finishes.
 */
package app.dispatch;

import androidx.media3.extractor.PositionHolder;

import streams.ParserException;
import streams.ProtocolException;
import streams.StreamException;
import streams.ReadException;
import streams.SeekException;
import streams.EndOfStreamException;

import util.Checks;

import java.io.EOFException;
import java.io.InterruptedIOException;

import extractor.SeekBounds;
import extractor.SeekPoint;
import extractor.TargetTimeConverter;
import extractor.SeekResult;
import extractor.SeekStreamReader;
import extractor.ExtractorInput;

/**
 * Narrows a byte range step by step until the position for a seek time is found.
 */
public final class PositionSeeker {

    /**
     * Supplies timestamp lookups at the input's position and is notified through onSeekFinished
     * whenever a search ends.
     */
    public final SeekStreamReader reader;
    /**
     * Once ceiling minus floor is at most this many bytes, the search stops at the floor position.
     */
    public final int searchThreshold;
    public final SeekBounds bounds;

    /**
     * Null when no search is running; it is kept between performSearch calls so a search can
     * resume after the caller seeks.
     */
    public SeekPoint currentSearch;

    public PositionSeeker(TargetTimeConverter timeConverter, SeekStreamReader seekStreamReader, long duration, long floorTime, long ceilingTime, long floorPosition, long ceilingPosition, int threshold) {
        this.reader = seekStreamReader;
        this.searchThreshold = threshold;
        this.bounds = new SeekBounds(timeConverter, duration, floorTime, ceilingTime, floorPosition, ceilingPosition);
    }

    /**
     * Combines four bytes with the first as the most significant, for example bytes 01 02 03 04
     * become 0x01020304.
     */
    public static int readBigEndianInt(int offset, byte[] bytes) {
        return ((bytes[offset + 3] & 255) << 0) | ((bytes[offset + 1] & 255) << 16) | ((bytes[offset] & 255) << 24) | ((bytes[offset + 2] & 255) << 8);
    }

    /**
     * Returns 0 with the holder untouched when the input is already at the target; otherwise
     * stores the target and returns 1.
     */
    public static int seekToPosition(ExtractorInput extractorInput, long targetPosition, PositionHolder positionHolder) {
        if (targetPosition == extractorInput.position) {
            return 0;
        }
        positionHolder.position = targetPosition;
        return 1;
    }

    public final int performSearch(ExtractorInput extractorInput, PositionHolder positionHolder) throws ParserException, ReadException, SeekException, ProtocolException, EndOfStreamException, StreamException, EOFException, InterruptedIOException {
        while (true) {
            SeekPoint seekPoint = this.currentSearch;
            Checks.checkNotNull(seekPoint);
            long floorPosition = seekPoint.floorPosition;
            long ceilingPosition = seekPoint.ceilingPosition;
            long nextPosition = seekPoint.nextPosition;
            long range = ceilingPosition - floorPosition;
            SeekStreamReader seekStreamReader = this.reader;
            // Finishing at the floor offset means the result never lies after the last known
            // position before the target.
            if (range <= this.searchThreshold) {
                this.currentSearch = null;
                seekStreamReader.onSeekFinished();
                return seekToPosition(extractorInput, floorPosition, positionHolder);
            }
            long bytesToSkip = nextPosition - extractorInput.position;
            // Positions more than 256 KiB ahead (or behind) are reached by a real seek instead of skipping.
            if (bytesToSkip < 0 || bytesToSkip > 262144) {
                return seekToPosition(extractorInput, nextPosition, positionHolder);
            }
            // The cast cannot truncate, because the check above limits the skip to 262144 bytes.
            extractorInput.skipFully((int) bytesToSkip);
            // The peek offset is reset to 0 before the reader scans from the position just
            // reached.
            extractorInput.peekOffset = 0;
            SeekResult seekResult = seekStreamReader.searchForTimestamp(extractorInput, seekPoint.targetTime);
            int resultType = seekResult.type;
            // Result type -3 ends the search at the offset that was just probed.
            if (resultType == -3) {
                this.currentSearch = null;
                seekStreamReader.onSeekFinished();
                return seekToPosition(extractorInput, nextPosition, positionHolder);
            }
            long resultTime = seekResult.time;
            long resultPosition = seekResult.position;
            // Result type -2 raises the floor to the found time and offset, and the next probe is
            // computed inside the narrowed range.
            if (resultType == -2) {
                seekPoint.floorTime = resultTime;
                seekPoint.floorPosition = resultPosition;
                seekPoint.nextPosition = SeekPoint.nextSearchPosition(seekPoint.targetTime, resultTime, seekPoint.ceilingTime, resultPosition, seekPoint.ceilingPosition, seekPoint.averageStep);
            } else if (resultType != -1) {
                if (resultType == 0) {
                    // For example, with the input at 1000 and a result at 1500, it skips 500 bytes
                    // and returns 0; a result at 500 is behind, so nothing is skipped and 1 is
                    // returned.
                    long remaining = resultPosition - extractorInput.position;
                    if (remaining >= 0 && remaining <= 262144) {
                        extractorInput.skipFully((int) remaining);
                    }
                    this.currentSearch = null;
                    seekStreamReader.onSeekFinished();
                    return seekToPosition(extractorInput, resultPosition, positionHolder);
                }
                // Only the types -3, -2, -1 and 0 are handled.
                throw new IllegalStateException("Invalid case");
            } else {
                // Result type -1 lowers the ceiling to the found time and offset.
                seekPoint.ceilingTime = resultTime;
                seekPoint.ceilingPosition = resultPosition;
                seekPoint.nextPosition = SeekPoint.nextSearchPosition(seekPoint.targetTime, seekPoint.floorTime, resultTime, seekPoint.floorPosition, resultPosition, seekPoint.averageStep);
            }
        }
    }

    public final void startSearch(long seekTime) {
        SeekPoint seekPoint = this.currentSearch;
        // A call with the same seek time keeps the search already under way; any other time starts
        // again from the full bounds.
        if (seekPoint == null || seekPoint.seekTime != seekTime) {
            SeekBounds seekBounds = this.bounds;
            this.currentSearch = new SeekPoint(seekTime, seekBounds.converter.toTargetTime(seekTime), seekBounds.floorTime, seekBounds.ceilingTime, seekBounds.floorPosition, seekBounds.ceilingPosition);
        }
    }
}
