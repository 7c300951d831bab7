/*
 * Opens the song library from the beat maker by handing the intent to AdManager.showFullscreenAd
 * rather than starting it directly.
 */
package app.zenmevia.ui;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;

import com.example.djmusicplayer.beat_maker.ZenmeViaActivity;
import com.example.djmusicplayer.song_library.activity.SongLibraryActivity;

public final class SongLibraryClickListener implements View.OnClickListener {

  public final ZenmeViaActivity activity;

  public SongLibraryClickListener(ZenmeViaActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The extras give SongLibraryActivity a true flag and the code 22.
    Intent intent = new Intent(activity, SongLibraryActivity.class).putExtra("START_ACTIVITY_RESULT",
        true).putExtra("START_ACTIVITY_RESULT_CODE", 22);

    AdManager.showFullscreenAd(activity, intent);
  }
}
