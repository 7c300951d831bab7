package playlist;

import android.content.Context;
import android.os.Environment;

import com.gama.djmixer.musicmixer.player.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import model.SongItem;

/**
 * The beat maker's song queue, and the files that recordings are written to.
 */
public final class SongQueue {
    public static ArrayList<SongItem> songs = new ArrayList<>();
    public static int index;

    /**
     * A new file named prefix + date + ".mp3" in Downloads/app_name, the folder that the recordings
     * list shows.
     */
    public static File createRecordingFile(Context context, String prefix) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), context.getResources().getString(R.string.app_name));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, prefix + new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(new Date()) + ".mp3");
    }

    /** The raw PCM file that the audio capture service writes and the MP3 encoder reads. */
    public static String getCapturePath(Context context) {
        return new File(context.getFilesDir(), "capture.pcm").getAbsolutePath();
    }
}
