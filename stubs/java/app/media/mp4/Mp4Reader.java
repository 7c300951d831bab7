// Stand-in for ExoPlayer's MP4 extractor (Mp4Extractor), named here only as a type.
package app.media.mp4;

public class Mp4Reader {
}
