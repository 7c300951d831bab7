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
        int low = 0;
        int high = array.length;
        while (low < high) {
            int middle = (low + high) >>> 1;
            if (array[middle] < value || (inclusive && array[middle] == value)) {
                low = middle + 1;
            } else {
                high = middle;
            }
        }
        return Math.max(0, low - 1);
    }
}
