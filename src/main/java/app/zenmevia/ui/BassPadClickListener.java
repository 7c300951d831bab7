/*
 * Routes a bass pad click to whichever activity owns the pad.
 */
package app.zenmevia.ui;

import android.view.View;

import com.example.djmusicplayer.activity.BaseActivity;
import com.example.djmusicplayer.beat_maker.ZenmeViaActivity;
import com.example.djmusicplayer.instruments.launchpad_drums.ElectroDrumsActivity;

public final class BassPadClickListener implements View.OnClickListener {

  public final int mode;
  public final BaseActivity activity;

  public BassPadClickListener(BaseActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Only mode 0 goes to ZenmeViaActivity; every other mode casts to ElectroDrumsActivity, so a
    // mismatched activity throws ClassCastException on click.
    switch(mode) {
      case 0:
        ((ZenmeViaActivity) activity).onClickBassLoop(v);
        break;
      default:
        ((ElectroDrumsActivity) activity).onClickElectroPad6(v);
        break;
    }
  }
}
