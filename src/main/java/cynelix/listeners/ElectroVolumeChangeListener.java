/*
 * Sets the music stream volume from the bar through the activity's AudioManager.
 */
package cynelix.listeners;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.example.djmusicplayer.instruments.launchpad_drums.ElectroDrumsActivity;

/**
 * Sets the music stream volume to the bar's position (the bar spans the stream's steps).
 */
public final class ElectroVolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final ElectroDrumsActivity activity;

    public ElectroVolumeChangeListener(ElectroDrumsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The progress is used directly as the volume index, with no scaling, so progress 7 means
        // step 7. Flags 0 show no volume UI. fromUser is ignored, so a setProgress made in code
        // changes the volume too.
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
