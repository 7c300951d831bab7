package app.zenmevia.ui;

import android.graphics.Bitmap;

import palette.Palette;

import images.ImageCallback;

import com.example.djmusicplayer.beat_maker.ZenmeViaActivity;

/**
 * Recolors the beat maker background from loaded artwork. Load start and failure leave the current
 * colors untouched.
 */
public final class ArtworkCallback implements ImageCallback {

  public final ZenmeViaActivity activity;

  public ArtworkCallback(ZenmeViaActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadStart() {

  }

  @Override
  public void onImageLoaded(Bitmap bitmap) {
    Palette.Builder builder = new Palette.Builder(bitmap);
    // The result goes to PaletteListener, which writes into this activity's background.
    builder.generate(new PaletteListener(this));
  }

  @Override
  public void onLoadFailed() {
  }
}
