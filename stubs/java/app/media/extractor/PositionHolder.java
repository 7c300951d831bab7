// Stand-in for ExoPlayer's PositionHolder: carries the byte position to seek to.
package app.media.extractor;

public final class PositionHolder {
    public long position;
}
