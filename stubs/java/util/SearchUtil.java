// Stand-in for ExoPlayer's ceiling search (Util.binarySearchCeil) over sorted values.
package util;

public final class SearchUtil {

    /**
     * Index of the first element at or above value (above it only when not inclusive) in a sorted
     * array; array.length when there is none.
     */
    public static int binarySearch(long[] array, long value, boolean inclusive) {
        int low = 0;
        int high = array.length;
        while (low < high) {
            int middle = (low + high) >>> 1;
            if (array[middle] < value || (!inclusive && array[middle] == value)) {
                low = middle + 1;
            } else {
                high = middle;
            }
        }
        return low;
    }
}
