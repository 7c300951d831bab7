/*
 * Click listener that builds an intent for the song search screen and passes it to
 * AdManager.showFullscreenAd together with the current activity.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import com.example.djmusicplayer.song_library.activity.SearchSongActivity;

public final class SearchOpenClickListener implements View.OnClickListener {

    public final Activity activity;

    public SearchOpenClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchSongActivity.class);
        // The flag and result code 11 travel as extras that the search screen can read.
        intent.putExtra("START_ACTIVITY_RESULT", true);
        intent.putExtra("START_ACTIVITY_RESULT_CODE", 11);
        AdManager.showFullscreenAd(activity, intent);
    }
}
