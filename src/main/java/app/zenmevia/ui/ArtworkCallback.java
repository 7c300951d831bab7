package app.zenmevia.ui;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

import images.ImageCallback;

import com.example.djmusicplayer.audio_player.AudioPlayerActivity;
import com.example.djmusicplayer.beat_maker.ZenmeViaActivity;

import net.colindodd.gradientlayout.GradientLinearLayout;

/**
 * Recolors the player background (beat maker or music player) from loaded artwork. Load start and
 * failure leave the current colors untouched.
 */
public final class ArtworkCallback implements ImageCallback {

  public final GradientLinearLayout background;

  public ArtworkCallback(ZenmeViaActivity activity) {
    this.background = activity.mainBackground;
  }

  public ArtworkCallback(AudioPlayerActivity activity) {
    this.background = activity.mainBackground;
  }

  @Override
  public void onLoadStart() {

  }

  @Override
  public void onImageLoaded(Bitmap bitmap) {
    Palette.Builder builder = new Palette.Builder(bitmap);
    // The result goes to PaletteListener, which writes into this background.
    builder.generate(new PaletteListener(this));
  }

  @Override
  public void onLoadFailed() {
  }
}
