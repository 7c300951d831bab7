/*
 * Takes the palette generated for ArtworkCallback and writes its vibrant and muted colors into the
 * owner's gradient background.
 */
package app.zenmevia.ui;

import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

public final class PaletteListener implements Palette.PaletteAsyncListener {

  public final ArtworkCallback owner;

  public PaletteListener(ArtworkCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onGenerated(Palette palette) {
    // A missing swatch gives 0, so the old color is replaced rather than kept.
    int primaryColor = 0;
    Palette.Swatch swatch = palette.getSwatchForTarget(Target.VIBRANT);
    if(swatch != null) {
      primaryColor = swatch.getRgb();
    }

    int secondaryColor = 0;
    swatch = palette.getSwatchForTarget(Target.MUTED);
    if(swatch != null) {
      secondaryColor = swatch.getRgb();
    }

    // update runs after each color is set.
    this.owner.background.colorState.primaryColor = primaryColor;
    this.owner.background.colorState.update();
    this.owner.background.colorState.secondaryColor = secondaryColor;
    this.owner.background.colorState.update();
  }
}
