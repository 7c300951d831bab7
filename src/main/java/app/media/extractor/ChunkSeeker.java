/*
 * Finds the byte position for a target time by narrowing a byte range between a lower and an upper
 * bound. startSeek builds a SeekOperationParams from the DefaultSeekMap's bounds and must come
 * first, since searchForTimestamp asserts that currentSearch is set. Each pass moves the input
 * forward to the interpolated estimate and asks the TimestampSeeker what time lies there. It then
 * pulls low or high in to that point and interpolates again. Result 0 means the input is already
 * at the answer, and 1 means the caller must seek to the stored position and call again. The
 * search state stays in currentSearch until it ends, when it is cleared and the source released.
 */
package app.media.extractor;

import util.Assertions;
import util.Util;

import java.io.IOException;

public abstract class ChunkSeeker {

  public final TimestampSeeker source;
  public final DefaultSeekMap seekMap;
  /**
   * A range of this many bytes or fewer ends the search at its low bound.
   */
  public final int minBytes;

  /**
   * Null between searches; it survives the 1 returns, so the next call resumes the same search.
   */
  public SeekOperationParams currentSearch;

  public ChunkSeeker(
      SeekTimeTransformer timeTransformer,
      TimestampSeeker source,
      long durationUs,
      long ceilingTimePosition,
      long floorBytePosition,
      long ceilingBytePosition,
      long approxBytesPerFrame,
      int minBytes) {
    this.source = source;
    this.minBytes = minBytes;
    this.seekMap =
        new DefaultSeekMap(
            timeTransformer,
            durationUs,
            ceilingTimePosition,
            floorBytePosition,
            ceilingBytePosition,
            approxBytesPerFrame);
  }

  /**
   * Starts a seek operation to {@code targetTimeUs}.
   *
   * @param targetTimeUs The target time in microseconds.
   */
  public final void startSeek(long targetTimeUs) {
    // A repeated call for the same target keeps the bounds already narrowed, while a new target
    // restarts from the seek map's full range.
    if (currentSearch == null || currentSearch.timeUs != targetTimeUs) {
      currentSearch =
          new SeekOperationParams(
              targetTimeUs,
              seekMap.transformer.transform(targetTimeUs),
              seekMap.floorTimePosition,
              seekMap.ceilingTimePosition,
              seekMap.floorBytePosition,
              seekMap.ceilingBytePosition,
              seekMap.approxBytesPerFrame);
    }
  }

  public final int searchForTimestamp(ExtractorInput input, PositionHolder seekPositionHolder)
      throws IOException {
    while (true) {
      SeekOperationParams seekOp = currentSearch;
      Assertions.checkNotNull(seekOp);
      long start = seekOp.low;
      long end = seekOp.high;
      long interpolatedPosition = seekOp.estimatedPosition;
      // Once the range is no wider than minBytes, the low bound is the answer: low 1000, high 1400
      // and minBytes 500 end here at position 1000.
      if (end - start <= minBytes) {
        currentSearch = null;
        source.release();
        return resolveSeekResult(input, start, seekPositionHolder);
      }

      // Only skip forward by up to 256 KiB; anything else is resolved as a seek.
      long seekRelativePosition = interpolatedPosition - input.position;
      boolean skippedToPosition = 0 <= seekRelativePosition && seekRelativePosition <= 262144;
      if (skippedToPosition) {
        input.skipFully((int) seekRelativePosition);
      } else {
        // currentSearch is kept here. After the caller seeks to the estimate, the next call finds
        // a relative offset of 0 and carries on.
        return resolveSeekResult(input, interpolatedPosition, seekPositionHolder);
      }

      input.peekBufferPosition = 0;
      // The source classifies what it finds from the current position against the transformed
      // target time.
      TimestampSearchResult timestampSearchResult =
          source.searchForTimestamp(input, seekOp.targetTimePosition);

      switch (timestampSearchResult.type) {
        // What lies here is later than the target, so this point becomes the new upper bound and
        // the next estimate falls between low and it.
        case TimestampSearchResult.TYPE_TIMESTAMP_OVERESTIMATED:
          seekOp.highTimeUs = timestampSearchResult.timeUs;
          seekOp.high = timestampSearchResult.position;
          seekOp.estimatedPosition =
              SeekOperationParams.interpolatePosition(
                  seekOp.targetTimePosition,
                  seekOp.lowTimeUs,
                  seekOp.highTimeUs,
                  seekOp.low,
                  seekOp.high,
                  seekOp.approxBytesPerFrame);
          break;
        // What lies here is earlier than the target, so the lower bound rises to this point.
        case TimestampSearchResult.TYPE_TIMESTAMP_UNDERESTIMATED:
          seekOp.lowTimeUs = timestampSearchResult.timeUs;
          seekOp.low = timestampSearchResult.position;
          seekOp.estimatedPosition =
              SeekOperationParams.interpolatePosition(
                  seekOp.targetTimePosition,
                  seekOp.lowTimeUs,
                  seekOp.highTimeUs,
                  seekOp.low,
                  seekOp.high,
                  seekOp.approxBytesPerFrame);
          break;
        case TimestampSearchResult.TYPE_FOUND_TIMESTAMP:
          // The input moves onto the found position only if that is forward and within 256 KiB;
          // otherwise resolveSeekResult reports 1 with it.
          skippedToPosition = timestampSearchResult.position - input.position >= 0
              && timestampSearchResult.position - input.position <= 262144;
          if (skippedToPosition) {
            input.skipFully(
                (int) (timestampSearchResult.position - input.position));
          }

          currentSearch = null;
          source.release();
          return resolveSeekResult(input, timestampSearchResult.position, seekPositionHolder);
        // Nothing usable was found, so the search ends at the last estimate.
        case TimestampSearchResult.TYPE_NO_TIMESTAMP:
          currentSearch = null;
          source.release();
          return resolveSeekResult(input, interpolatedPosition, seekPositionHolder);
        default:
          throw new IllegalStateException("Invalid case");
      }
    }
  }

  // 0 when the input already is at the position, else 1 with the position stored in the holder.
  public static int resolveSeekResult(
      ExtractorInput input, long searchPosition, PositionHolder seekOperationRecovery) {
    if (searchPosition == input.position) {
      return 0;
    } else {
      seekOperationRecovery.position = searchPosition;
      return 1;
    }
  }

  public interface SeekTimeTransformer {
    long transform(long inputTimeUs);
  }

  public static final class TimestampSearchResult {

    /**
     * Placeholder result with no timestamp, time Long.MIN_VALUE + 1 and position -1.
     */
    public static final TimestampSearchResult UNSET_RESULT =
        new TimestampSearchResult(TimestampSearchResult.TYPE_NO_TIMESTAMP, -9223372036854775807L, -1L);

    public static final int TYPE_NO_TIMESTAMP = -3;
    public static final int TYPE_TIMESTAMP_UNDERESTIMATED = -2;
    public static final int TYPE_TIMESTAMP_OVERESTIMATED = -1;
    public static final int TYPE_FOUND_TIMESTAMP = 0;

    public final int type;
    public final long timeUs;
    public final long position;

    public TimestampSearchResult(int type, long timeUs, long position) {
      this.type = type;
      this.timeUs = timeUs;
      this.position = position;
    }

    /**
     * A found position with no time attached.
     */
    public static TimestampSearchResult positionResult(long position) {
      return new TimestampSearchResult(TYPE_FOUND_TIMESTAMP, -9223372036854775807L, position);
    }
  }

  /**
   * Floor time is fixed at 0. Each request gets one point, estimated by linear interpolation over
   * the stored bounds.
   */
  public static final class DefaultSeekMap implements SeekMap {

    public final SeekTimeTransformer transformer;
    public final long durationUs;
    public final long floorTimePosition;
    public final long ceilingTimePosition;
    public final long floorBytePosition;
    public final long ceilingBytePosition;
    public final long approxBytesPerFrame;

    public DefaultSeekMap(
        SeekTimeTransformer transformer,
        long durationUs,
        long ceilingTimePosition,
        long floorBytePosition,
        long ceilingBytePosition,
        long approxBytesPerFrame) {
      this.transformer = transformer;
      this.durationUs = durationUs;
      this.floorTimePosition = 0L;
      this.ceilingTimePosition = ceilingTimePosition;
      this.floorBytePosition = floorBytePosition;
      this.ceilingBytePosition = ceilingBytePosition;
      this.approxBytesPerFrame = approxBytesPerFrame;
    }

    @Override
    public boolean isSeekable() {
      return true;
    }

    @Override
    public long getDurationUs() {
      return durationUs;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
      long nearestSampleTimePosition = transformer.transform(timeUs);
      long estimatedPosition =
          SeekOperationParams.interpolatePosition(
              nearestSampleTimePosition,
              floorTimePosition,
              ceilingTimePosition,
              floorBytePosition,
              ceilingBytePosition,
              approxBytesPerFrame);
      // The point carries the requested time, not the transformed one, and serves as both the
      // earlier and the later point.
      SeekPoint seekPoint = new SeekPoint(timeUs, estimatedPosition);
      return new SeekPoints(seekPoint, seekPoint);
    }


  }

  public static final class IdentityTimeTransformer implements SeekTimeTransformer {

    @Override
    public long transform(long inputTimeUs) {
      return inputTimeUs;
    }
  }

  /**
   * State of one search: low, high and their times narrow with each result, while timeUs keeps the
   * untransformed target that startSeek compares against.
   */
  public static final class SeekOperationParams {

    public final long timeUs;
    public final long targetTimePosition;
    public long lowTimeUs;
    public long highTimeUs;
    public long low;
    public long high;
    public final long approxBytesPerFrame;
    public long estimatedPosition;


    public SeekOperationParams(
        long targetTimeUs,
        long targetTimePosition,
        long floorTimePosition,
        long ceilingTimePosition,
        long floorBytePosition,
        long ceilingBytePosition,
        long approxBytesPerFrame) {
      this.timeUs = targetTimeUs;
      this.targetTimePosition = targetTimePosition;
      this.lowTimeUs = floorTimePosition;
      this.highTimeUs = ceilingTimePosition;
      this.low = floorBytePosition;
      this.high = ceilingBytePosition;
      this.approxBytesPerFrame = approxBytesPerFrame;
      this.estimatedPosition =
          interpolatePosition(
              targetTimePosition,
              floorTimePosition,
              ceilingTimePosition,
              floorBytePosition,
              ceilingBytePosition,
              approxBytesPerFrame);
    }

    public static long interpolatePosition(
        long nearestSampleTimePosition,
        long floorTimePosition,
        long ceilingTimePosition,
        long floorBytePosition,
        long ceilingBytePosition,
        long approxBytesPerFrame) {

      // A byte or time range one unit wide or less leaves nothing to interpolate, so the floor
      // byte position is returned.
      if (floorBytePosition + 1 >= ceilingBytePosition
          || floorTimePosition + 1 >= ceilingTimePosition) {
        return floorBytePosition;
      }

      // The linear share uses a float ratio and then steps back by approxBytesPerFrame and a
      // twentieth of the distance, clamped to [floor, ceiling - 1]. For times 0..1000000, bytes
      // 0..100000, target 500000 and 1000 bytes per frame: 50000 - 1000 - 2500 = 46500.
      long bytesFromFloor =
          (long)
              ((nearestSampleTimePosition - floorTimePosition)
                  * ((float) (ceilingBytePosition - floorBytePosition)
                      / (ceilingTimePosition - floorTimePosition)));
      return Util.constrainValue(
          bytesFromFloor + floorBytePosition - approxBytesPerFrame - bytesFromFloor / 20,
          floorBytePosition,
          ceilingBytePosition - 1);
    }

  }

  /**
   * Supplies the timestamps that the search reads; release is called each time a search ends.
   */
  public interface TimestampSeeker {

    void release();

    TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimePosition)
        throws IOException;

  }

}
