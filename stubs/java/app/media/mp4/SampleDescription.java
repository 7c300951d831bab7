// Stand-in for ExoPlayer's per-sample-description encryption box (TrackEncryptionBox), named here only as a type.
package app.media.mp4;

public class SampleDescription {
}
