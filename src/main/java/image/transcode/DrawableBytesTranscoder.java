/*
 * Turns a drawable resource into bytes by its runtime type. A BitmapDrawable's bitmap is wrapped
 * as a pool-backed BitmapResource and passed to the bitmap transcoder. A GifDrawable goes to
 * Glide's GIF transcoder through an adapting lambda. Any other drawable yields null, which callers
 * must handle. The app Options reach the bitmap path only.
 */
package image.transcode;

import com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.options.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {

    public final BitmapPool bitmapPool;
    public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(
            BitmapPool bitmapPool,
            BitmapBytesTranscoder bitmapTranscoder,
            GifDrawableBytesTranscoder gifTranscoder) {

        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        // Glide's GIF transcoder takes Glide's Options and reads none of them, so an empty set is passed.
        this.gifTranscoder = (gif, gifOptions) -> gifTranscoder.transcode(gif, new com.bumptech.glide.load.Options());
    }

    @Override
    public Resource<byte[]> transcode(Resource<Drawable> resource, Options options) {
        Drawable drawable = resource.get();

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            Resource<Bitmap> bitmapResource = BitmapResource.obtain(bitmap, bitmapPool);
            return bitmapTranscoder.transcode(bitmapResource, options);

        } else if (drawable instanceof GifDrawable) {
            // The instanceof check on the drawable is what lets this unchecked cast of the whole
            // resource hold.
            return gifTranscoder.transcode((Resource<GifDrawable>) (Resource<?>) resource, options);

        } else {
            // Drawables of other types, such as color or vector ones, are not converted.
            return null;
        }
    }
}
