/*
 * Holds a map from class-triple keys to load paths, an atomic slot for one key, and a shared EMPTY
 * load path. EMPTY is built once from a single Object-to-Object decode path with an empty decoder
 * list.
 */
package app.registry;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;
import image.transcode.AppDefaults;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.util.MultiClassKey;

public final class LoadPathCache
{

    public static final LoadPath<?, ?, ?> EMPTY;
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
    /**
     * An AtomicReference lets one key be swapped in and reused without locking.
     */
    public final AtomicReference<MultiClassKey> current = new AtomicReference<>();

    static
    {
        List list = Collections.emptyList();
        AppDefaults defaults = new AppDefaults();
        DecodePath step = new DecodePath(Object.class, Object.class, Object.class, list, defaults, null);
        EMPTY = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(step), null);
    }
}
