package app.options;

import java.io.File;

/**
 * For encoding data using a specific data type and to some specific encoding mechanism based on the options sent.
 *
 * @param <T> encoding data type
 */
public interface Encoder<T> {
    /**
     * Writes data into file using settings taken from options.
     */
    boolean encode(T data, File file, Options options);
}
