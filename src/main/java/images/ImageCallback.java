package images;

import android.graphics.Bitmap;

/**
 * Told how an ImageLoader request goes: started, loaded (with the bitmap) or failed.
 */
public interface ImageCallback {
    void onLoadStart();

    void onImageLoaded(Bitmap bitmap);

    void onLoadFailed();
}
