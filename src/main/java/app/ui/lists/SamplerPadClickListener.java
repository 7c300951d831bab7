/*
 * On a pad tap, stops and releases samplerPlayerL if it is playing and then calls playSamplerL
 * with the pad position. When nothing is playing, it only calls playSamplerL.
 */
package app.ui.lists;

import android.media.MediaPlayer;
import android.view.View;

import com.example.djmusicplayer.activity.DJMusicPlayerActivity;

public final class SamplerPadClickListener implements View.OnClickListener {

    public final SamplerPadAdapter adapter;
    public final int position;

    public SamplerPadClickListener(SamplerPadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final DJMusicPlayerActivity activity = (DJMusicPlayerActivity) adapter.activity;
        final int position = this.position;
        final MediaPlayer mediaPlayer = activity.samplerPlayerL;
        // The playing sample is stopped and released here, before playSamplerL is asked for the
        // next one.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            activity.samplerPlayerL.stop();
            activity.samplerPlayerL.release();
            activity.playSamplerL(position);
        } else {
            activity.playSamplerL(position);
        }
    }
}
