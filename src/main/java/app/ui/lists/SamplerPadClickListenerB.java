/*
 * On a pad tap, stops and releases samplerPlayerR if it is playing and then calls playSamplerR
 * with the pad position. When nothing is playing, it only calls playSamplerR.
 */
package app.ui.lists;

import android.media.MediaPlayer;
import android.view.View;

import com.example.djmusicplayer.activity.DJMusicPlayerActivity;

public final class SamplerPadClickListenerB implements View.OnClickListener {

    public final SamplerPadAdapterB adapter;
    public final int position;

    public SamplerPadClickListenerB(SamplerPadAdapterB adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final DJMusicPlayerActivity activity = (DJMusicPlayerActivity) adapter.activity;
        final int position = this.position;
        final MediaPlayer mediaPlayer = activity.samplerPlayerR;
        // The playing sample is stopped and released here, before playSamplerR is asked for the
        // next one.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            activity.samplerPlayerR.stop();
            activity.samplerPlayerR.release();
            activity.playSamplerR(position);
        } else {
            activity.playSamplerR(position);
        }
    }
}
