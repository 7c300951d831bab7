// Stand-in for ExoPlayer's Format (a track's media format), named here only as a type.
package format;

public class TrackFormat {
}
