package app.options;

import resource.Resource;

public interface EncoderProvider<T> extends Encoder<Resource<T>> {

    /**
     * Chooses the encoder to use from the given options.
     */
    ResourceEncoder getEncoder(Options options);
}
