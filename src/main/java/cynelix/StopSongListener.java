/*
 * Stops a playing song and restores the play icon. When nothing plays, the same button opens song
 * selection, launched through AdManager.showFullscreenAd with the intent passed in.
 */
package cynelix;

import android.content.Intent;
import android.view.View;

import com.example.djmusicplayer.instruments.activity.SelectLauchpadSongActivity;
import com.gama.djmixer.musicmixer.player.R;

import app.ads.AdManager;

public final class StopSongListener implements View.OnClickListener {

    public final SongPlayer songPlayer;

    public StopSongListener(SongPlayer songPlayer) {
        this.songPlayer = songPlayer;
    }

    @Override
    public void onClick(View v) {
        if (songPlayer.player.isPlaying()) {
            songPlayer.player.stop();
            songPlayer.playButton.setImageResource(R.drawable.drum_play_song);

        } else {
            Intent intentForSongSelection = new Intent(songPlayer.activity, SelectLauchpadSongActivity.class);
            // The extras carry a result flag and the code 33 for the selection screen.
            intentForSongSelection.putExtra("START_ACTIVITY_RESULT", true);
            intentForSongSelection.putExtra("START_ACTIVITY_RESULT_CODE", 33);
            AdManager.showFullscreenAd(songPlayer.activity, intentForSongSelection);
        }
    }
}
