// Stand-in for ExoPlayer's extractor input (DefaultExtractorInput): a read position and a peek position over bytes in memory.
package app.media.extractor;

import java.io.EOFException;

public class ExtractorInput {
    public final byte[] data;
    /** The read position. */
    public long position;
    /** The peek position, counted from the read position. */
    public int peekBufferPosition;

    public ExtractorInput(byte[] data) {
        this.data = data;
    }

    public long getLength() {
        return data.length;
    }

    public long getPeekPosition() {
        return position + peekBufferPosition;
    }

    /** Moves the read position on by length bytes; the peek position never falls behind it. */
    public void skipFully(int length) throws EOFException {
        if (position + length > data.length) {
            throw new EOFException();
        }
        position += length;
        peekBufferPosition = Math.max(0, peekBufferPosition - length);
    }

    public void advancePeekPosition(int length) throws EOFException {
        if (getPeekPosition() + length > data.length) {
            throw new EOFException();
        }
        peekBufferPosition += length;
    }

    /**
     * Copies length bytes from the peek position into target at offset and moves the peek position
     * past them. Returns false when the input has already ended and allowEndOfInput is set.
     */
    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws EOFException {
        long peekPosition = getPeekPosition();
        if (peekPosition + length > data.length) {
            if (allowEndOfInput && peekPosition == data.length) {
                return false;
            }
            throw new EOFException();
        }
        System.arraycopy(data, (int) peekPosition, target, offset, length);
        peekBufferPosition += length;
        return true;
    }

    /** peekFully with the offset first; the end of input is an error. */
    public void peek(int offset, byte[] target, int length) throws EOFException {
        peekFully(target, offset, length, false);
    }
}
