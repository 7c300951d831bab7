/*
 * Glide-resource encoder that also names the EncodeStrategy to use for the given Options.
 */
package app.options;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

public interface EncoderProvider<T> extends Encoder<Resource<T>> {

    EncodeStrategy getEncoder(Options options);
}
