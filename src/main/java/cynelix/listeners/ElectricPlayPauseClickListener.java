/*
 * Toggles the song behind the electric drum pad from the activity's play/pause button, using the
 * activity's trackPath, songPlayer and playPauseButton as shared state.
 */
package cynelix.listeners;

import android.view.View;
import android.widget.Toast;

import com.example.djmusicplayer.instruments.launchpad_drums.ElectricDrumActivity;
import com.gama.djmixer.musicmixer.player.R;

public final class ElectricPlayPauseClickListener implements View.OnClickListener {
    public final ElectricDrumActivity activity;

    public ElectricPlayPauseClickListener(ElectricDrumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no song chosen only the toast is shown.
        if (activity.trackPath == null || activity.trackPath.equals("")) {
            Toast.makeText(activity, "Please Select Spark Song!!", Toast.LENGTH_SHORT).show();
            return;
        }
        // A null player counts as not playing.
        if (activity.songPlayer == null || !activity.songPlayer.isPlaying()) {
            // A path with no player yet makes the click do nothing, with neither a toast nor an
            // icon change.
            if (activity.songPlayer != null) {
                activity.songPlayer.start();
                // The button then offers pause, matching the playing state.
                activity.playPauseButton.setImageResource(R.drawable.ic_song_pause);
            }
            return;
        }
        activity.songPlayer.pause();
        // This is reached only while playing, and the icon goes back to play.
        activity.playPauseButton.setImageResource(R.drawable.ic_song_play);
    }
}
