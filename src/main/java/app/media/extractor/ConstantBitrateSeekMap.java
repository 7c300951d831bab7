package app.media.extractor;

import util.Util;

/**
 * Seeks with byte arithmetic from a fixed bitrate in bits per second.
 */
public class ConstantBitrateSeekMap implements SeekMap {

  public final long dataEnd;
  public final long firstFramePosition;
  public final long durationUs;

  public final int blockSize;
  public final int bitrate;
  public final long dataSize;

  /**
   * @param bitrate The stream's bitrate.
   * @param frameSize The size of each frame in the stream, or -1 to seek by single bytes.
   * @param inputLength The length of the stream in bytes, or -1 if unknown.
   * @param firstFramePosition The position (byte offset) of the start of the first frame in the
   *     stream.
   */
  public ConstantBitrateSeekMap(
      int bitrate, int frameSize, long inputLength, long firstFramePosition) {
    this.dataEnd = inputLength;
    this.firstFramePosition = firstFramePosition;
    this.blockSize = frameSize == -1 ? 1 : frameSize;
    this.bitrate = bitrate;
    if (inputLength == -1L) {
      dataSize = -1L;
      durationUs = -9223372036854775807L;
    } else {
      dataSize = inputLength - firstFramePosition;
      // Example: 16000 bytes at 128000 gives 16000 * 8 * 1000000 / 128000 = 1000000 us. A negative
      // data size counts as 0.
      durationUs = Math.max(0L, dataSize) * 8L * 1000000L / bitrate;
    }
  }

  @Override
  public final boolean isSeekable() {
    return dataSize != -1L;
  }

  @Override
  public final SeekPoints getSeekPoints(long timeUs) {
    // When the length is unknown, only the first frame can be offered.
    if (dataSize == -1L) {
      SeekPoint startPoint = new SeekPoint(0, firstFramePosition);
      return new SeekPoints(startPoint, startPoint);
    }

    // Example: 500000 us at 128000 is 8000 bytes. With 417-byte frames this rounds down to 7923,
    // and it never goes past the start of the last whole frame.
    long targetPosition = this.bitrate * timeUs / 8000000L;
    targetPosition = Util.constrainValue(targetPosition / blockSize * blockSize, 0, dataSize - blockSize);
    long seekPosition = firstFramePosition + targetPosition;

    long seekTimeUs = Math.max(0L, seekPosition - firstFramePosition) * 8L * 1000000L / bitrate;
    SeekPoint seekPoint = new SeekPoint(seekTimeUs, seekPosition);
    // The rounded point lies before timeUs, so the next frame is offered as well when it starts
    // before dataEnd.
    if (seekTimeUs < timeUs && seekPosition + blockSize < dataEnd) {
      long secondSeekPosition = seekPosition + blockSize;
      long secondSeekTimeUs =
          Math.max(0L, secondSeekPosition - firstFramePosition) * 8L * 1000000L / bitrate;
      SeekPoint secondSeekPoint = new SeekPoint(secondSeekTimeUs, secondSeekPosition);
      return new SeekPoints(seekPoint, secondSeekPoint);
    } else {
      return new SeekPoints(seekPoint, seekPoint);
    }
  }

  @Override
  public final long getDurationUs() {
    return durationUs;
  }
}
