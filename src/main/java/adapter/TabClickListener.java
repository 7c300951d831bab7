/*
 * Turns a tab tap into an Intent with TAB_ACTION set to true and TAB_POSITION set to the tapped
 * index, then hands it to AdManager.showTabMenuAd together with the host activity. The adapter's
 * mode decides which activity type the host is cast to, so a host of another type throws
 * ClassCastException.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import com.example.djmusicplayer.audio_player.AudioPlayerActivity;
import com.example.djmusicplayer.song_library.activity.SongLibraryActivity;

import app.ads.AdManager;

public final class TabClickListener implements View.OnClickListener {

    public final TabAdapter adapter;
    public final int position;

    public TabClickListener(TabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The two branches build the same Intent and differ only in the activity cast that is
        // passed along.
        if (adapter.mode.equals("BEAT_MAKER")) {
            SongLibraryActivity activity = (SongLibraryActivity) adapter.activity;
            Intent intent = new Intent();
            intent.putExtra("TAB_ACTION", true);
            intent.putExtra("TAB_POSITION", position);
            AdManager.showTabMenuAd(activity, intent);
        } else {
            AudioPlayerActivity activity = (AudioPlayerActivity) adapter.activity;
            Intent intent = new Intent();
            intent.putExtra("TAB_ACTION", true);
            intent.putExtra("TAB_POSITION", position);
            AdManager.showTabMenuAd(activity, intent);
        }
    }
}
