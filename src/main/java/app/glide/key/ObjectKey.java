/*
 * Wraps any non-null object as a Glide cache key. Equality and hash come from the wrapped object,
 * and the disk cache digest comes from its toString text.
 */
package app.glide.key;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    public final Object key;

    public ObjectKey(Object obj) {
        // Null is rejected here, so every later method can dereference key without checking.
        Preconditions.checkNotNull(obj);
        this.key = obj;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk key depends only on toString, encoded in Key.CHARSET. Two objects that print
        // alike share a disk entry even when equals tells them apart.
        messageDigest.update(this.key.toString().getBytes(Key.CHARSET));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            ObjectKey objectKey = (ObjectKey) obj;
            return this.key.equals(objectKey.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ObjectKey{object=");
        builder.append(this.key);
        builder.append('}');
        return builder.toString();
    }
}
