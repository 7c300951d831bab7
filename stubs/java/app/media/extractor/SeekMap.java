// Stand-in for ExoPlayer's SeekMap: maps a time to the points where reading can start.
package app.media.extractor;

public interface SeekMap {

    boolean isSeekable();

    long getDurationUs();

    SeekPoints getSeekPoints(long timeUs);

    /** The seek points at or before a time and after it; both are the same point when there is one. */
    final class SeekPoints {
        public final SeekPoint first;
        public final SeekPoint second;

        public SeekPoints(SeekPoint first, SeekPoint second) {
            this.first = first;
            this.second = second;
        }
    }
}
