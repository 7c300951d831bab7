package app.zenmevia.ui;

import android.view.View;

import com.example.djmusicplayer.audio_player.AudioPlayerActivity;
import com.example.djmusicplayer.beat_maker.ZenmeViaActivity;
import com.example.djmusicplayer.view.SlidingUpPanelLayout;

public final class SlidingPanelListener implements SlidingUpPanelLayout.PanelSlideListener {

  /** The mini player bar at the panel's top (beat maker or music player). */
  public final View bottomPanel;

  public SlidingPanelListener(ZenmeViaActivity activity) {
    this.bottomPanel = activity.bottomPanel;
  }

  public SlidingPanelListener(AudioPlayerActivity activity) {
    this.bottomPanel = activity.bottomPanel;
  }

  /**
   * The slide offset: 0 shows the panel, values in between fade it (0.25 gives alpha 0.75),
   * and 1 or more hides it.
   */
  @Override
  public void onPanelSlide(float slideOffset) {
    if (slideOffset == 0.0f) {
      bottomPanel.setVisibility(View.VISIBLE);
    } else if (slideOffset > 0.0f && slideOffset < 1.0f) {
      // fade the bottom panel out while the panel slides
      bottomPanel.setAlpha(1.0f - slideOffset);
      bottomPanel.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE keeps the panel's layout space, unlike GONE.
      bottomPanel.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void onPanelExpanded() {

  }

  @Override
  public void onPanelCollapsed() {

  }

  @Override
  public void onPanelAnchored() {

  }

  @Override
  public void onPanelHidden() {
  }

}
