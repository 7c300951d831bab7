/*
 * Steps through a recorded drum pattern one slot at a time. playNextSlot plays the current slot on
 * its pad, then posts a message that calls it again after that slot's delay, so playback chains
 * through the handler. slots, drumPlayer and pads must be set before the first call. slotIndex is
 * the shared cursor, and a delay of -1 ends the run.
 */
package cynelix;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.example.djmusicplayer.instruments.record_drum.RealDrumImageView;
import com.gama.djmixer.musicmixer.player.R;

import java.util.List;

@SuppressLint("HandlerLeak")
public final class CyneLixSequencer {
    public List<SampleSlot> slots;
    public SequenceCallback callback;
    public DrumSoundPlayer drumPlayer;

    public int slotIndex = 0;
    public boolean playing =  false;

    // play sound when needed
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            playNextSlot();
        }
    };

    public final void playNextSlot() {
        SampleSlot slot = null;

        try {
            slot = slots.get(slotIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Cutting the pad's previous stream means a pad never rings twice at once.
            drumPlayer.stopSound(pads[slot.drumId].streamId);
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // soundIndex 0 picks the first sound and any other value picks the second.
            pads[slot.drumId].streamId =
                    drumPlayer.playSound(
                            slot.soundIndex == 0? pads[slot.drumId].soundId:pads[slot.drumId].secondSoundId
                    );
        }catch (Exception e){
            e.printStackTrace();
        }

        if(slot.playNextAfterMs == -1) { // last note
            handler.removeMessages(0);
            slotIndex = 0;
            playing = false;
            if (callback != null) {
                callback.onPlayFinished();
            }
        } else {
            handler.sendEmptyMessageDelayed(0, slot.playNextAfterMs);
            slotIndex++;
        }
    }

    public interface SequenceCallback {
        void onPlayFinished();
    }

    public RealDrumImageView[] pads;
}
