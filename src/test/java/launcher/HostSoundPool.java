package launcher;

import android.content.Context;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * SoundPool as Android's host runs it: each loaded sample is reported loaded on the main looper
 * once decoded, which takes the decoder some real time (100 ms here). The sounds played are kept
 * (raw resource ids, in order) so that the screen print can show them. Registered in
 * robolectric.properties.
 */
@Implements(SoundPool.class)
public class HostSoundPool extends ShadowSoundPool {

    /** Raw resource ids of the sounds played, in order, by every pool. */
    public static final List<Integer> PLAYED = Collections.synchronizedList(new ArrayList<>());

    /** Samples still being decoded (their load is not yet reported). */
    static final AtomicInteger DECODING = new AtomicInteger();

    private static final ScheduledExecutorService DECODER = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "sound decoder");
        thread.setDaemon(true);
        return thread;
    });

    @RealObject
    private SoundPool pool;
    private volatile SoundPool.OnLoadCompleteListener loadListener;
    private final Map<Integer, Integer> resources = new ConcurrentHashMap<>();

    @Override
    @Implementation
    protected void setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener listener) {
        super.setOnLoadCompleteListener(listener);
        loadListener = listener;
    }

    @Override
    @Implementation
    protected int load(Context context, int resId, int priority) {
        int sampleId = super.load(context, resId, priority);
        resources.put(sampleId, resId);
        Handler main = new Handler(Looper.getMainLooper());
        DECODING.incrementAndGet();
        DECODER.schedule(() -> {
            main.post(() -> {
                SoundPool.OnLoadCompleteListener listener = loadListener;
                if (listener != null) {
                    listener.onLoadComplete(pool, sampleId, 0);
                }
            });
            DECODING.decrementAndGet();
        }, 100, TimeUnit.MILLISECONDS);
        return sampleId;
    }

    @Override
    @Implementation
    protected int _play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate, int playerIId) {
        Integer resId = resources.get(soundID);
        if (resId != null) {
            PLAYED.add(resId);
        }
        return super._play(soundID, leftVolume, rightVolume, priority, loop, rate, playerIId);
    }
}
