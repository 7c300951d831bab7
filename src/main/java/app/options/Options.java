/*
 * Map of Option keys to values that also serves as a Glide cache Key. updateDiskCacheKey lets each
 * option's CacheKeyUpdater mix its key bytes and value into the digest. Options built with
 * Option.of use the empty updater and add nothing. Equality and hash come from the map, and Option
 * compares by key string, so two Options holding the same pairs are equal.
 */
package app.options;

import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class Options implements Key {
    public final SimpleArrayMap<Option<?>, Object> values = new SimpleArrayMap<>();

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            Option<?> option = values.keyAt(i);
            Object value = values.valueAt(i);

            //noinspection unchecked
            Option.CacheKeyUpdater<Object> cacheKeyUpdater = ((Option<Object>) option).cacheKeyUpdater;
            // The key bytes are computed once and cached on the option.
            if (option.encodedKey == null) {
                option.encodedKey = option.key.getBytes(Key.CHARSET);
            }
            cacheKeyUpdater.update(option.encodedKey, value, messageDigest);
        }
    }

    public <T> T getOption(Option<T> key) {
        // A key stored with a null value returns null rather than the default; only an absent key
        // yields defaultValue.
        return values.containsKey(key) ? (T) values.getOrDefault(key, null) : key.defaultValue;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
