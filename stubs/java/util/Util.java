// Stand-in for ExoPlayer's Util: clamping and a floor search over sorted values.
package util;

public final class Util {

    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Index of the last element below value (or equal to it when inclusive) in a sorted array; 0
     * when every element is above it, so the result is always an index of the array.
     */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        // The element before the first one above value (at or above it when not inclusive).
        return Math.max(0, SearchUtil.binarySearch(array, value, !inclusive) - 1);
    }
}
