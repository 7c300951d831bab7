/*
 * Toggles the shared SongPlayer. A playing song is paused, and any other song starts only once
 * prepared; the button icon follows the state.
 */
package cynelix;

import android.view.View;
import android.widget.Toast;

import com.gama.djmixer.musicmixer.player.R;

public final class PlayPauseListener implements View.OnClickListener {

    public final SongPlayer songPlayer;

    public PlayPauseListener(SongPlayer songPlayer) {
        this.songPlayer = songPlayer;
    }

    @Override
    public void onClick(View v) {
        if (songPlayer.player.isPlaying()) {
            songPlayer.player.pause();
            songPlayer.playButton.setImageResource(R.drawable.drum_play_song);

        } else {
            // ready is set by onPrepared and cleared on completion or error, so a finished song
            // will not restart here.
            if (songPlayer.ready) {
                songPlayer.player.start();
                songPlayer.playButton.setImageResource(R.drawable.drum_pause_song);

            } else {
                Toast.makeText(songPlayer.activity, "Song not Ready or Selected!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
