package app.handlers;

import android.app.Activity;
import android.content.Intent;

import com.example.djmusicplayer.activity.DJMusicPlayerActivity;

/**
 * Loads a recording opened from the recordings list into the mixer's selected deck, handing it
 * on as the track picker's result (request 11) so it takes the same path as a picked song.
 */
public final class DelayedTrackLoad implements Runnable {

    public final DJMusicPlayerActivity activity;
    public final String title;
    public final String thumb;
    public final String path;

    public DelayedTrackLoad(DJMusicPlayerActivity activity, String title, String thumb, String path) {
        this.activity = activity;
        this.title = title;
        this.thumb = thumb;
        this.path = path;
    }

    @Override
    public void run() {
        Intent data = new Intent();
        data.putExtra("track_path", path);
        data.putExtra("track_name", title);
        data.putExtra("track_thumb", thumb);
        activity.onActivityResult(11, Activity.RESULT_OK, data);
    }
}
