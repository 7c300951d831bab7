/*
 * Copies closed-caption bytes out of an SEI message into every given track. consumeSeiMessages
 * walks the payloads one after another and reads each type and size header. It checks a type 4
 * payload's country, provider and data-type codes, and on a match it hands the buffer to
 * consumeCaptionPayload. consumeCaptionPayload then writes the same caption bytes to each output.
 */
package app.media.extractor;

import android.util.Log;

import util.ParsableByteArray;

public final class CeaUtil {

  public static void consumeSeiMessages(
      long timeUs, ParsableByteArray seiBuffer, TrackOutput[] outputs) {
    // At least two bytes must remain, enough for a one-byte type and a one-byte size.
    while (seiBuffer.limit - seiBuffer.position > 1) {
      // Type and size are sums of bytes, where a 0xFF byte continues into the next one.
      int payloadType = 0;
      int valueByte;
      do {
        if (seiBuffer.limit - seiBuffer.position == 0) {
          payloadType = -1;
          break;
        }
        valueByte = seiBuffer.readUnsignedByte();
        payloadType += valueByte;
      } while (valueByte == 0xFF);
      int payloadSize = 0;
      do {
        if (seiBuffer.limit - seiBuffer.position == 0) {
          payloadSize = -1;
          break;
        }
        valueByte = seiBuffer.readUnsignedByte();
        payloadSize += valueByte;
      } while (valueByte == 0xFF);
      // This is fixed before any payload field is read, so setPosition below reaches the next
      // payload however much the caption code consumed. For example, header bytes 0x04, 0x0A read
      // from position 10 leave position 12, so the next payload starts at 22.
      int nextPayloadPosition = seiBuffer.position + payloadSize;
      // A header that runs out of bytes, or a size larger than what remains, drops the rest of the
      // buffer.
      if (payloadSize == -1 || payloadSize > seiBuffer.limit - seiBuffer.position) {
        Log.w(
            "CeaUtil",
            "Skipping remainder of malformed SEI NAL unit.");
        nextPayloadPosition = seiBuffer.limit;
      } else if (payloadType == 4
          && payloadSize >= 8) {
        int countryCode = seiBuffer.readUnsignedByte();
        int providerCode = seiBuffer.readUnsignedShort();
        int userIdentifier = 0;
        // Only provider 0x31 carries a 4-byte identifier before the data type, and provider 0x2F
        // has one extra byte after it, which is skipped.
        if (providerCode == 0x31) {
          userIdentifier = seiBuffer.readInt();
        }
        int userDataType = seiBuffer.readUnsignedByte();
        if (providerCode == 0x2F) {
          seiBuffer.skipBytes(1);
        }

        boolean messageIsSupportedCeaCaption =
            countryCode == 0xB5
                && (providerCode == 0x31 || providerCode == 0x2F)
                && userDataType == 0x03;
        if (providerCode == 0x31) {
          messageIsSupportedCeaCaption &= userIdentifier == 0x47413934;
        }
        if (messageIsSupportedCeaCaption) {
          consumeCaptionPayload(timeUs, seiBuffer, outputs);
        }
      }
      seiBuffer.setPosition(nextPayloadPosition);
    }
  }

  public static void consumeCaptionPayload(
      long timeUs, ParsableByteArray buffer, TrackOutput[] outputs) {

    int processFlagOne = buffer.readUnsignedByte();
    boolean processCcDataFlag = (processFlagOne & 0x40) != 0;
    if (!processCcDataFlag) {
      return;
    }

    buffer.skipBytes(1);

    // The low five bits count 3-byte entries: flag byte 0x45 has bit 0x40 set and gives 5 × 3 = 15
    // bytes.
    int numCharacters = (processFlagOne & 0x1F) * 3;
    int start = buffer.position;
    for (TrackOutput output : outputs) {
      // The buffer is rewound for each output, so every track gets the same numCharacters bytes.
      buffer.setPosition(start);
      output.sampleData(numCharacters, buffer);
      // Metadata with flag value 1 is written only when timeUs is not the sentinel Long.MIN_VALUE
      // + 1.
      if (timeUs != -9223372036854775807L) {
        output.sampleMetadata(timeUs, 1, numCharacters, 0, null);
      }
    }
  }
}
