package app.zenmevia.ui;

import android.view.View;

import com.example.djmusicplayer.beat_maker.ZenmeViaActivity;
import com.example.djmusicplayer.instruments.launchpad_drums.ElectroDrumsActivity;

import textfield.ActionTarget;

/**
 * Mode 0 targets ZenmeViaActivity, mode 1 ElectroDrumsActivity and every other mode an
 * ActionTarget; a mismatched target fails with ClassCastException on click.
 */
public final class CyneLixClickListener implements View.OnClickListener {

  public final int mode;
  public final Object target;

  public CyneLixClickListener(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public void onClick(View v) {
    switch(mode) {
      case 0:
        ((ZenmeViaActivity) target).onClickCyneLix(v);
        break;
      case 1:
        ((ElectroDrumsActivity) target).onClickElectroPad4(v);
        break;
      default:
        ((ActionTarget) target).perform();
        break;
    }
  }
}
