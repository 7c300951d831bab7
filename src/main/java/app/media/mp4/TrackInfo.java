/*
 * Holds one track's fixed description: identifiers, timing values, its format, sample descriptions
 * and edit list arrays. It has no behaviour and keeps every array by reference.
 */
package app.media.mp4;

import format.TrackFormat;

public final class TrackInfo {

    public final int trackId;
    public final int trackType;
    public final long timescale;
    public final long duration;
    public final long movieDuration;
    public final TrackFormat format;
    public final int maxInputSize;
    public final SampleDescription[] sampleDescriptions;
    public final long[] editListDurations;
    public final long[] editListMediaTimes;
    public final int nalUnitLengthField;

    /**
     * The argument order differs from the field order: nalUnitLengthField comes before the two
     * edit list arrays, so positional callers must follow this signature.
     */
    public TrackInfo(int trackId, int trackType, long timescale, long duration, long movieDuration, TrackFormat format, int maxInputSize, SampleDescription[] sampleDescriptions, int nalUnitLengthField, long[] editListDurations, long[] editListMediaTimes) {
        this.trackId = trackId;
        this.trackType = trackType;
        this.timescale = timescale;
        this.duration = duration;
        this.movieDuration = movieDuration;
        this.format = format;
        this.maxInputSize = maxInputSize;
        this.sampleDescriptions = sampleDescriptions;
        this.nalUnitLengthField = nalUnitLengthField;
        this.editListDurations = editListDurations;
        this.editListMediaTimes = editListMediaTimes;
    }
}
