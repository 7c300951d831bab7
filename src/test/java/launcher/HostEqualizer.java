package launcher;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

/**
 * Equalizer as a device runs it: a band that was never set reads level 0 (flat), as the short the
 * effect reads it (Robolectric's shadow answers it with an int, too wide). Registered in
 * robolectric.properties.
 */
@Implements(Equalizer.class)
public class HostEqualizer extends ShadowEqualizer {

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        Optional<ByteBuffer> known = super.getDefaultParameter(parameter);
        if (known.isPresent() || parameter.duplicate().order(ByteOrder.nativeOrder()).getInt(0) != Equalizer.PARAM_BAND_LEVEL) {
            return known;
        }
        return Optional.of(ByteBuffer.wrap(AudioEffect.shortToByteArray((short) 0)));
    }
}
