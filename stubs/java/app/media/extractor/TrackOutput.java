// Stand-in for ExoPlayer's TrackOutput: receives sample bytes and then each sample's metadata.
package app.media.extractor;

import util.ParsableByteArray;

public interface TrackOutput {

    void sampleData(int length, ParsableByteArray data);

    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
