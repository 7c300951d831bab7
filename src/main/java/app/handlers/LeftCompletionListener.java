package app.handlers;

import android.media.MediaPlayer;

import com.example.djmusicplayer.activity.BaseActivity;
import com.example.djmusicplayer.activity.DJMusicPlayerActivity;
import com.gama.djmixer.musicmixer.player.R;

/**
 * The left deck's track has played to its end: the deck shows it stopped, as a pause from its
 * play button does, and the service is told.
 */
public final class LeftCompletionListener implements MediaPlayer.OnCompletionListener {

    public final DJMusicPlayerActivity activity;

    public LeftCompletionListener(DJMusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.playButtonL.setImageResource(R.drawable.ic_play);
        BaseActivity.rotateImageCounterClockwise(activity.discPinL);
        activity.rotateAnimL.cancel();
        activity.startServiceWithAction("ACTION_PLAY_PAUSE_ACTIVITY");
    }
}
