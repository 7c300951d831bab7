/*
 * Seek map built from parallel per-chunk arrays of sizes, byte offsets, durations and start times.
 * getSeekPoints finds the chunk for a time and returns its start, plus the next chunk's start when
 * the target falls inside a chunk.
 */
package app.media.extractor;

import util.Util;

import java.util.Arrays;

public final class ChunkIndex implements SeekMap {

  public final int length;

  public final int[] sizes;
  public final long[] offsets;
  public final long[] durationsUs;
  public final long[] timesUs;

  public final long durationUs;

  public ChunkIndex(
      int[] sizes,
      long[] offsets,
      long[] durationsUs,
      long[] timesUs) {
    this.sizes = sizes;
    this.offsets = offsets;
    this.durationsUs = durationsUs;
    this.timesUs = timesUs;

    // All four arrays are read by the same index, so they must be the same length; that length
    // comes from sizes. Total duration is the last start plus its duration: times [0, 2000000]
    // with durations [2000000, 1500000] give 3500000.
    length = sizes.length;
    if (length > 0) {
      durationUs = durationsUs[length - 1] + timesUs[length - 1];
    } else {
      durationUs = 0;
    }
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public SeekPoints getSeekPoints(long timeUs) {
    int chunkIndex = Util.binarySearchFloor(timesUs, timeUs, true);
    SeekPoint earlierSeekPoint =
        new SeekPoint(timesUs[chunkIndex], offsets[chunkIndex]);
    // If the chunk starts at or after the target, or no later chunk exists, one point serves as
    // both. For times [0, 1000, 2000], target 1500 and index 1, the points are (1000, offsets[1])
    // and (2000, offsets[2]).
    if (timesUs[chunkIndex] >= timeUs || chunkIndex == length - 1) {
      return new SeekPoints(earlierSeekPoint, earlierSeekPoint);
    } else {
      SeekPoint laterSeekPoint =
          new SeekPoint(timesUs[chunkIndex + 1], offsets[chunkIndex + 1]);
      return new SeekPoints(earlierSeekPoint, laterSeekPoint);
    }
  }

  @Override
  public String toString() {
    return "ChunkIndex("
        + "length="
        + length
        + ", sizes="
        + Arrays.toString(sizes)
        + ", offsets="
        + Arrays.toString(offsets)
        + ", timeUs="
        + Arrays.toString(timesUs)
        + ", durationsUs="
        + Arrays.toString(durationsUs)
        + ")";
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

}
