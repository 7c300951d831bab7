package app.glide.key;

import a0.p_2;

import options.OptionKey;

import java.security.MessageDigest;

/**
 * Equality and hashing follow the wrapped object, while the digest comes from its toString bytes.
 */
public final class ObjectKey implements OptionKey {
    public final Object key;

    public ObjectKey(Object obj) {
        p_2.n(obj);
        this.key = obj;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // Keys whose toString output matches produce the same digest even when equals tells them
        // apart.
        messageDigest.update(this.key.toString().getBytes(OptionKey.CHARSET));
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
        StringBuilder builder = android.support.v4.media.a_2.q("ObjectKey{object=");
        builder.append(this.key);
        builder.append('}');
        return builder.toString();
    }
}
