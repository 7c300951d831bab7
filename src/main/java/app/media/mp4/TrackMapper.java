/*
 * Guava Function that passes each TrackInfo through unchanged while holding an Mp4Reader.
 */
package app.media.mp4;

import com.google.common.base.Function;

public final class TrackMapper implements Function {
    public final Mp4Reader source;

    public TrackMapper(Mp4Reader source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object input) {
        Mp4Reader source = this.source;
        TrackInfo trackInfo = (TrackInfo) input;
        // Calling getClass throws NullPointerException when source is null, so a missing reader
        // fails here.
        source.getClass();
        return trackInfo;
    }
}
