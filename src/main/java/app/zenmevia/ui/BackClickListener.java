package app.zenmevia.ui;

import android.view.View;

import com.example.djmusicplayer.beat_maker.ZenmeViaActivity;

/**
 * Treats the click exactly like a back press on the activity.
 */
public final class BackClickListener implements View.OnClickListener {

  public final ZenmeViaActivity activity;

  public BackClickListener(ZenmeViaActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }
}
