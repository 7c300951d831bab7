/*
 * Asks a list of image header parsers, in list order, for an image's orientation or type, and
 * returns the first answer that is not the unknown value (-1 or ImageType.UNKNOWN). Each parser
 * must start from the same input. The stream methods mark once and reset after every attempt,
 * wrapping a stream without mark support in a RecyclableBufferedInputStream that borrows from the
 * array pool. The buffer method rewinds after every attempt. The reset or rewind sits in a finally
 * block, so it runs even when a parser throws, and the exception still reaches the caller.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class HeaderParserLookup {
    /**
     * A null stream, an empty list, or a list in which every parser answers -1 all give -1. The
     * list is raw and each element is cast, so an element that is not an ImageHeaderParser throws
     * ClassCastException.
     */
    public static int getOrientation(ArrayPool arrayPool, InputStream stream, List parsers) throws IOException {
        if (stream == null) {
            return -1;
        } else {
            InputStream markedStream = stream;
            if (!stream.markSupported()) {
                markedStream = new RecyclableBufferedInputStream(stream, arrayPool);
            }

            // Each parser reads from the marked position; the stream is reset after every attempt.
            markedStream.mark(5242880);
            int size = parsers.size();
            int orientation = -1;

            for (int index = 0; index < size; ++index) {
                ImageHeaderParser parser = (ImageHeaderParser) parsers.get(index);

                int result;
                try {
                    result = parser.getOrientation(markedStream, arrayPool);
                } finally {
                    markedStream.reset();
                }

                // -1 means this parser could not tell. The first other value wins, and later
                // parsers are not asked.
                if (result != -1) {
                    orientation = result;
                    break;
                }
            }

            return orientation;
        }
    }

    /**
     * After each attempt, rewind sets the position to 0. The first parser reads from the caller's
     * position, later ones read from the start of the buffer, and the caller gets the buffer back
     * at position 0.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            int size = parsers.size();

            for (int index = 0; index < size; ++index) {
                ImageHeaderParser parser = parsers.get(index);

                ImageHeaderParser.ImageType type;
                try {
                    type = parser.getType(buffer);
                } finally {
                    buffer.rewind();
                }

                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            }

            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }

    public static ImageHeaderParser.ImageType getType(ArrayPool arrayPool, InputStream stream, List parsers) throws IOException {
        if (stream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            InputStream markedStream = stream;
            if (!stream.markSupported()) {
                // Streams without mark support are wrapped in RecyclableBufferedInputStream before
                // marking, since every attempt ends with reset.
                markedStream = new RecyclableBufferedInputStream(stream, arrayPool);
            }

            // The mark holds for 5242880 bytes (5 × 1024 × 1024). A parser that reads further may
            // void the mark, and reset then throws IOException.
            markedStream.mark(5242880);
            int size = parsers.size();

            for (int index = 0; index < size; ++index) {
                ImageHeaderParser parser = (ImageHeaderParser) parsers.get(index);

                ImageHeaderParser.ImageType type;
                try {
                    type = parser.getType(markedStream);
                } finally {
                    markedStream.reset();
                }

                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            }

            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }
}
