package app.zenmevia.ui;

import android.view.View;

import com.example.djmusicplayer.activity.BaseActivity;
import com.example.djmusicplayer.beat_maker.ZenmeViaActivity;
import com.example.djmusicplayer.instruments.launchpad_drums.ElectroDrumsActivity;

/**
 * Routes a pad click by mode: 0 goes to ZenmeViaActivity, any other value to
 * ElectroDrumsActivity, so the activity must match the mode.
 */
public final class PadClickListener implements View.OnClickListener {

  public final int mode;
  public final BaseActivity activity;

  public PadClickListener(BaseActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch(mode) {
      case 0:
        ((ZenmeViaActivity) activity).onClickBeatLoop(v);
        break;
      default:
        ((ElectroDrumsActivity) activity).onClickElectroPad5(v);
        break;
    }
  }
}
