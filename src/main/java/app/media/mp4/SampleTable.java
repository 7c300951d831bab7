/*
 * Immutable per-track sample index held as parallel arrays of equal length, one entry per sample,
 * with lookup of the first flagged sample at or after a time.
 */
package app.media.mp4;

import util.Assertions;
import util.SearchUtil;

public final class SampleTable {

    public final TrackInfo track;
    public final int[] flags;
    public final int[] sizes;
    public final int maximumSize;
    public final long[] offsets;
    public final long[] timestamps;
    public final long durationUs;
    public final int sampleCount;

    public SampleTable(TrackInfo track, long[] offsets, int[] sizes, int maximumSize, long[] timestamps, int[] flags, long durationUs) {
        Assertions.checkArgument(sizes.length == timestamps.length);
        Assertions.checkArgument(offsets.length == timestamps.length);
        Assertions.checkArgument(flags.length == timestamps.length);
        this.track = track;
        this.offsets = offsets;
        this.sizes = sizes;
        this.maximumSize = maximumSize;
        this.timestamps = timestamps;
        this.flags = flags;
        this.durationUs = durationUs;
        // Safe to take from offsets because the checks above force all four arrays to share one
        // length.
        this.sampleCount = offsets.length;
        if (flags.length > 0) {
            // mark the last sample
            flags[flags.length - 1] |= 0x20000000;
        }
    }

    /**
     * Starts at the index SearchUtil.binarySearch gives for timeUs and scans forward to the first
     * sample with bit 0 of its flags set, returning -1 if none remains.
     */
    public final int indexOfSyncSample(long timeUs) {
        int index = SearchUtil.binarySearch(timestamps, timeUs, true);
        while (index < timestamps.length) {
            if ((flags[index] & 1) != 0) {
                return index;
            }
            index++;
        }

        return -1;
    }
}
