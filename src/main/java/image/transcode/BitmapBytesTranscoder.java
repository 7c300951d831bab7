/*
 * Compresses a bitmap resource to JPEG bytes at quality 100 and wraps them in a BytesResource.
 */
package image.transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import app.options.Options;

import com.bumptech.glide.load.engine.Resource;

public final class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {

    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> resource, Options options) {

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        Bitmap resourceBitmap = resource.get();

        resourceBitmap.compress(format, quality, output);
        // The resource is recycled only after compress has read the pixels; it must not be used
        // afterwards.
        resource.recycle();

        return new BytesResource(output.toByteArray());
    }
}
