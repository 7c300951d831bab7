/*
 * Plays or pauses the kick drum activity's song player on each click and updates the button icon
 * to match. It asks for a song with a toast while no track path is set. It depends on the
 * activity's public trackPath, songPlayer and playPauseButton fields being in place before the
 * click.
 */
package cynelix.listeners;

import android.view.View;
import android.widget.Toast;

import com.example.djmusicplayer.instruments.launchpad_drums.KickDrumActivity;
import com.gama.djmixer.musicmixer.player.R;

@SuppressWarnings("deprecation")
public final class KickDrumPlayPauseListener implements View.OnClickListener {

    public final KickDrumActivity activity;

    public KickDrumPlayPauseListener(KickDrumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View _ignored) {
        // With a null or empty trackPath the player and icon are left alone.
        if (activity.trackPath == null || activity.trackPath.equals("")) {
            Toast.makeText(this.activity, "Please Select Spark Song!!", Toast.LENGTH_SHORT).show();
            return;
        }

        // When a path is set but songPlayer is null, the click falls through this branch and has
        // no effect.
        if (activity.songPlayer == null || !activity.songPlayer.isPlaying()) {
            if (activity.songPlayer != null) {
                activity.songPlayer.start();
                activity.playPauseButton.setImageResource(R.drawable.ic_song_pause);
            }
            return;
        }

        // Only reached when isPlaying() was true, so pause() here always acts on a running player.
        activity.songPlayer.pause();
        activity.playPauseButton.setImageResource(R.drawable.ic_song_play);

    }
}
