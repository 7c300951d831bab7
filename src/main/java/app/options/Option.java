package app.options;

import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * A key for a setting, with a default value, that can be attached to an {@link Options} object.
 *
 * @param <T> The type of data associated with this key.
 */
public final class Option<T> {
    public final T defaultValue;
    public final String key;
    public final CacheKeyUpdater<T> cacheKeyUpdater;
    /**
     * Filled in lazily by Options with the key's bytes; volatile so a written array is visible to
     * other threads.
     */
    public volatile byte[] encodedKey;

    /**
     * An empty or null key is rejected, since equality and hashing rely only on the key.
     */
    public Option(String key, T defaultValue, CacheKeyUpdater<T> cacheKeyUpdater) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.defaultValue = defaultValue;
        this.cacheKeyUpdater = cacheKeyUpdater;
    }

    /**
     * Returns a new Option for the given key, with the given default value, and an empty no op {@link CacheKeyUpdater}.
     *
     * @param defaultValue The optional default value to use when this key is not used.
     * @param key          The non null, non empty key unique to this Option.
     */
    public static Option of(Object defaultValue, String key) {
        return new Option<>(key, defaultValue, EMPTY_UPDATER);
    }

    /**
     * Shared updater that adds nothing, so options built by of() never affect the digest.
     */
    public static final CacheKeyUpdater<Object> EMPTY_UPDATER =
            new CacheKeyUpdater<Object>() {
                @Override
                public void update(
                        byte[] keyBytes,
                        Object value,
                        MessageDigest messageDigest) {
                    // Do nothing.
                }
            };

    /**
     * Updates a {@link java.security.MessageDigest} with the key bytes and the value of an Option.
     *
     * @param <T> The type of data that will be associated with an Option.
     */
    public interface CacheKeyUpdater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }

    /**
     * Equal keys mean equal options regardless of default or updater, so each key must name
     * exactly one option.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}' ;
    }
}
