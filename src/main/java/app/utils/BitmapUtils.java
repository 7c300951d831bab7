package app.utils;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Helpers for the waveform strips of the mixer's decks.
 */
public final class BitmapUtils {

    /**
     * Readies the bitmaps of one strip for drawing before the strip is first shown.
     */
    public static void processBitmaps(ArrayList<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            bitmap.prepareToDraw();
        }
    }
}
