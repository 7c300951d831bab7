/*
 * Runs the onboarding tip screens in Robolectric and reads back what they store through the
 * AdManager preferences. Tips 1 to 3 each stack the next screen. Tips4 saves a music style and
 * Tips5 saves an answer when Start is tapped, while skipping moves on without writing. Every test
 * starts from a fresh process with default ad settings.
 */
package com.example.djmusicplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.gama.djmixer.musicmixer.player.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.AdManager;
import app.ads.AdSettings;
import app.ads.AdTestSupport;
import launcher.Host;

@RunWith(RobolectricTestRunner.class)
public class TipsTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.freshProcess();
        AdManager.config = new AdSettings();
        host = new Host(System.out).prepare(false, null);
    }

    /**
     * Reads an int preference with -1 as the default, so a result of -1 means the key was never
     * written.
     */
    private int pref(String key) {
        return AdManager.getPrefInt(host.app, -1, key);
    }

    /** Next on tips 1 to 3 leads to the style question. */
    @Test
    public void nextLeadsThroughTheTips() {
        host.open(new Intent(host.app, Tips1Activity.class));
        for (int i = 0; i < 3; i++) {
            host.steps("click:iv_next");
        }
        assertTrue(host.top() instanceof Tips4Activity);
        // Four screens on the stack show that each Next opens the following tip without finishing
        // the current one.
        assertEquals(4, host.stack.size());
    }

    /** The chosen style is saved by Start, shown again on the next visit, and Tips5 opens. */
    @Test
    public void startSavesStyleAndOpensTips5() {
        host.open(new Intent(host.app, Tips4Activity.class));
        host.step("click:rl_3");
        host.steps("click:iv_start");
        assertEquals(3, pref("SELECTED_MUSIC_STYLE"));
        assertTrue(host.top() instanceof Tips5Activity);

        host.open(new Intent(host.app, Tips4Activity.class));
        // On reopening, only the saved style's check mark is visible: style 3 shows iv_3, while
        // iv_1 stays hidden.
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.iv_3).getVisibility());
        assertEquals(View.GONE, host.top().findViewById(R.id.iv_1).getVisibility());
    }

    /** Skip (either layout) moves on without saving; a second-row pick counts as the same style. */
    @Test
    public void skipSavesNothingAndSecondRowCounts() {
        host.open(new Intent(host.app, Tips4Activity.class));
        host.step("click:rl_5");
        host.top().findViewById(R.id.iv_skip2).performClick();
        host.settle();
        assertEquals(-1, pref("SELECTED_MUSIC_STYLE"));
        assertTrue(host.top() instanceof Tips5Activity);

        host.open(new Intent(host.app, Tips4Activity.class));
        // The second-row view rl_7_2 saves 7, the number in its id.
        host.top().findViewById(R.id.rl_7_2).performClick();
        host.steps("click:iv_start");
        assertEquals(7, pref("SELECTED_MUSIC_STYLE"));
    }

    /** The answer is saved by Start, the tips screens close and home opens. */
    @Test
    public void startSavesAnswerAndOpensHome() {
        host.open(new Intent(host.app, Tips1Activity.class));
        host.open(new Intent(host.app, Tips4Activity.class));
        host.open(new Intent(host.app, Tips5Activity.class));
        host.step("click:rl_2");
        host.steps("click:iv_start");
        assertEquals(2, pref("SELECTED_ANSWER"));
        assertTrue(host.top() instanceof MainActivity);
        // A stack of one means Tips1, Tips4 and Tips5 were all closed when home opened.
        assertEquals(1, host.stack.size());
    }

    /** Each answer row saves its own number; skip saves nothing. */
    @Test
    public void answerRowsAndSkip() {
        // rows and answers are parallel arrays, so the row id at index i must save answers[i]; the
        // _2 rows save the same numbers as their first-row twins.
        int[] rows = {R.id.rl_1, R.id.rl_3, R.id.rl_4, R.id.rl_1_2, R.id.rl_2_2, R.id.rl_3_2, R.id.rl_4_2};
        int[] answers = {1, 3, 4, 1, 2, 3, 4};
        for (int i = 0; i < rows.length; i++) {
            host.open(new Intent(host.app, Tips5Activity.class));
            host.top().findViewById(rows[i]).performClick();
            host.top().findViewById(R.id.iv_start).performClick();
            host.settle();
            assertEquals(answers[i], pref("SELECTED_ANSWER"));
        }
        host.open(new Intent(host.app, Tips5Activity.class));
        host.step("click:rl_2");
        host.steps("click:iv_skip");
        // The last loop pass, rl_4_2, left 4 saved. The rl_2 pick before skip would have saved 2,
        // so the unchanged 4 proves that skip wrote nothing.
        assertEquals(4, pref("SELECTED_ANSWER"));
        assertTrue(host.top() instanceof MainActivity);
    }
}
