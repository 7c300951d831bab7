/*
 * Holds the MediaPlayer, its ready flag and the play button that the play and stop listeners
 * share. Preparing sets ready, while completion or an error clears it and restores the play icon.
 * playButton must therefore be set before either can occur.
 */
package cynelix;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.gama.djmixer.musicmixer.player.R;

public final class SongPlayer {
    public MediaPlayer player = new MediaPlayer();
    public boolean ready = false;
    public Activity activity;
    public ImageView playButton;

    public SongPlayer(Activity activity) {
        this.activity = activity;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                ready = true;
            }
        });

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playButton.setImageResource(R.drawable.drum_play_song);
                ready = false;
            }
        });

        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playButton.setImageResource(R.drawable.drum_play_song);
                ready = false;
                // Returning false makes MediaPlayer call the completion listener too.
                return false;
            }
        });
    }
}
