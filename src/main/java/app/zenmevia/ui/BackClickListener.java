/*
 * Forwards each click on its view to the held activity's onBackPressed.
 */
package app.zenmevia.ui;

import android.app.Activity;
import android.view.View;

public final class BackClickListener implements View.OnClickListener {

  public final Activity activity;

  public BackClickListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }
}
