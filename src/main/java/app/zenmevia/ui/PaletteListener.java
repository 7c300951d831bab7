package app.zenmevia.ui;

import palette.Palette;
import palette.PaletteTarget;

public final class PaletteListener implements Palette.Listener {

  public final ArtworkCallback owner;

  public PaletteListener(ArtworkCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onGenerated(Palette palette) {
    // A missing swatch leaves the color at 0, which is fully transparent.
    int primaryColor = 0;
    Palette.Swatch swatch =
        (Palette.Swatch) palette.selectedSwatches.getOrDefault(PaletteTarget.PRIMARY, null);
    if(swatch != null) {
      primaryColor = swatch.rgb;
    }

    int secondaryColor = 0;
    swatch = (Palette.Swatch) palette.selectedSwatches.getOrDefault(PaletteTarget.SECONDARY, null);
    if(swatch != null) {
      secondaryColor = swatch.rgb;
    }

    // Both colors are written on every generation, so artwork without swatches resets the
    // background to 0.
    this.owner.activity.mainBackground.colorState.primaryColor = primaryColor;
    this.owner.activity.mainBackground.colorState.update();
    this.owner.activity.mainBackground.colorState.secondaryColor = secondaryColor;
    this.owner.activity.mainBackground.colorState.update();
  }
}
