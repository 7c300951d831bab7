/*
 * Wraps a Glide bitmap request in a small builder. with creates a loader for a context and load
 * stores the address. into then starts the request and relays Glide's target callbacks to the
 * given callback. into reads url as load left it, so load has to be called first.
 */
package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import images.ImageCallback;

/**
 * Loads an image as a bitmap through Glide and hands it to an ImageCallback:
 * ImageLoader.with(context).load(url).into(callback).
 */
public final class ImageLoader {

    public final Context context;
    /**
     * Not final, so a second load on the same loader replaces the address used by later into
     * calls.
     */
    public String url;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    /**
     * Each call starts a fresh Glide request, and nothing is returned, so the caller keeps no
     * handle on the target.
     */
    public void into(final ImageCallback callback) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                callback.onLoadStart();
            }

            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                callback.onImageLoaded(bitmap);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callback.onLoadFailed();
            }

            // Nothing is relayed when Glide clears the target, so the callback never hears that
            // the bitmap was released.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
