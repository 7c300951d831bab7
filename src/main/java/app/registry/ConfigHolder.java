package app.registry;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import collection.KeyValueMap;
import image.transcode.AppDefaults;
import key.TypeKey;
import pipeline.ConversionPath;
import pipeline.ConversionStep;

public final class ConfigHolder
{

    public static final ConversionPath<?, ?, ?> EMPTY;
    public final KeyValueMap<TypeKey, ConversionPath<?, ?, ?>> cache = new KeyValueMap<>();
    public final AtomicReference<TypeKey> current = new AtomicReference<>();

    /**
     * Builds the shared EMPTY path once at class load: a single step typed Object.class
     * throughout, with an empty list and default AppDefaults.
     */
    static
    {
        List list = Collections.emptyList();
        AppDefaults defaults = new AppDefaults();
        ConversionStep step = new ConversionStep(Object.class, Object.class, Object.class, list, defaults, null);
        EMPTY = new ConversionPath(Object.class, Object.class, Object.class, Collections.singletonList(step), null);
    }
}
