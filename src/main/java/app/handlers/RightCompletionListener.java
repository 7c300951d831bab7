package app.handlers;

import android.media.MediaPlayer;

import com.example.djmusicplayer.activity.BaseActivity;
import com.example.djmusicplayer.activity.DJMusicPlayerActivity;
import com.gama.djmixer.musicmixer.player.R;

/**
 * The right deck's track has played to its end: the deck shows it stopped, as a pause from its
 * play button does, and the service is told.
 */
public final class RightCompletionListener implements MediaPlayer.OnCompletionListener {

    public final DJMusicPlayerActivity activity;

    public RightCompletionListener(DJMusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.playButtonR.setImageResource(R.drawable.ic_play);
        BaseActivity.rotateImageCounterClockwise(activity.discPinR);
        activity.rotateAnimR.cancel();
        activity.startServiceWithAction("ACTION_PLAY_PAUSE_ACTIVITY");
    }
}
