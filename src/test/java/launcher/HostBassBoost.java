package launcher;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;

/**
 * BassBoost as a device runs it: its strength starts at 0, read as the short the effect reads
 * (Robolectric's shadow answers it with an int, too wide). Registered in robolectric.properties.
 */
@Implements(BassBoost.class)
public class HostBassBoost extends ShadowAudioEffect {

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        if (parameter.duplicate().order(ByteOrder.nativeOrder()).getInt(0) == BassBoost.PARAM_STRENGTH) {
            return Optional.of(ByteBuffer.wrap(AudioEffect.shortToByteArray((short) 0)));
        }
        return super.getDefaultParameter(parameter);
    }
}
