/*
 * Lists the registered transcoders and answers which target classes a data class can reach. When
 * the requested class already accepts the data class, it alone is returned; for example, Bitmap
 * asked as Object gives [Object]. Otherwise each entry whose input accepts the data and whose
 * output fits the request adds its output class once, in list order. No match gives an empty list.
 */
package image.transcode;

import java.util.ArrayList;

public final class TranscoderRegistry {
    public final ArrayList<Entry<?, ?>> transcoders = new ArrayList<>();

    public synchronized <Z, R> ArrayList<Class<R>> getTranscodeClasses(Class<Z> dataClass, Class<R> transcodeClasses) {
        ArrayList<Class<R>> registeredTransCodes = new ArrayList<>();

        if (transcodeClasses.isAssignableFrom(dataClass)) {
            registeredTransCodes.add(transcodeClasses);
            return registeredTransCodes;
        }

        for (Entry<?, ?> entry: transcoders) {
            if (entry.dataClass.isAssignableFrom(dataClass)
                    && transcodeClasses.isAssignableFrom(entry.transcodeClass)) {

                if (!registeredTransCodes.contains(entry.transcodeClass)) {
                    //noinspection unchecked
                    registeredTransCodes.add((Class<R>) entry.transcodeClass);
                }
            }
        }
        return registeredTransCodes;
    }

    public static final class Entry<Z, R> {
        public final Class<Z> dataClass;
        public final Class<R> transcodeClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public Entry(Class<Z> dataClass, Class<R> transcodeClass, ResourceTranscoder<Z, R> transcoder) {
            this.dataClass = dataClass;
            this.transcodeClass = transcodeClass;
            this.transcoder = transcoder;
        }
    }
}
