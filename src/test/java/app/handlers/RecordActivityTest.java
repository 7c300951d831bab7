package app.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.example.djmusicplayer.activity.DJMusicPlayerActivity;
import com.example.djmusicplayer.activity.DJMusicPlayerActivityTest;
import com.example.djmusicplayer.activity.RecordingListActivity;
import com.gama.djmixer.musicmixer.player.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launcher.Host;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {
    private Host host;
    private File folder;

    @Before
    public void setUp() throws Exception {
        host = DJMusicPlayerActivityTest.openMixerWithASong();
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), host.app.getString(R.string.app_name));
    }

    /** A time label (mm:ss) that shows at least min. */
    static void assertAtLeast(String min, String label) {
        assertTrue(label, label.matches("\\d\\d:\\d\\d") && label.compareTo(min) >= 0);
    }

    /** With a deck playing, REC records the mix for its time and My recordings lists it. */
    @Test
    public void recordsTheMixIntoMyRecordings() {
        host.step("click:iv_playL");
        host.steps("click:ly_record");
        assertTrue(RecordActivity.recording);
        host.waitFor(3000);
        // The clock may run ahead while the discs turn, so the count is at least the time waited.
        assertAtLeast("00:03", host.text("tv_record_time"));
        host.steps("click:ly_record");
        assertEquals("Recording Saved", Host.lastToast());
        assertEquals("REC", host.text("tv_record_time"));
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);

        host.steps("click:ly_recorded_list");
        assertTrue(host.top() instanceof RecordingListActivity);
        assertEquals(saved[0].getName(), host.text("tv_record_name"));
        assertAtLeast("00:03", host.text("tv_record_duration"));
    }

    /** REC tapped again at once: no audio came in, and the mixer is ready to record again. */
    @Test
    public void stoppingRightAfterStartEndsTheRecording() {
        host.step("click:iv_playL");
        host.step("click:ly_record");
        host.step("click:ly_record");
        assertFalse(RecordActivity.recording);
        assertEquals("REC", host.text("tv_record_time"));
    }

    /** Nothing is recorded while no deck plays; leaving the mixer mid-recording still saves it. */
    @Test
    public void recordsOnlyWhilePlayingAndSavesOnLeave() {
        host.steps("click:ly_record");
        assertEquals("Please play a music before starting your record", Host.lastToast());
        assertFalse(RecordActivity.recording);
        assertFalse(folder.exists() && folder.listFiles().length > 0);

        host.step("click:iv_playL");
        host.step("click:ly_record");
        host.waitFor(1000);
        host.step("click:iv_menu");
        host.steps("click:button1");
        assertFalse(RecordActivity.recording);
        assertEquals(1, folder.listFiles().length);
        assertFalse(host.top() instanceof DJMusicPlayerActivity);
    }
}
