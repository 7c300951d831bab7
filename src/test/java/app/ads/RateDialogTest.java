/*
 * Tests the rate prompt with rateAlertCount 2 on a PolicyActivity opened in setUp. showRateDialog
 * shows the prompt on every second call. Rating stores RATE_APP = 1 and opens the Play Store page,
 * after which the prompt stays away. Closing it instead leaves it to return on the next turn.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.example.djmusicplayer.activity.PolicyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launcher.Host;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.freshProcess();
        // With rateAlertCount 2, the first call of each pair only counts and the second shows the
        // prompt.
        AdManager.config = new AdSettings();
        AdManager.config.rateAlertCount = 2;
        host = new Host(System.out).prepare(false, null);
        host.open(new Intent(host.app, PolicyActivity.class));
    }

    /** Every second call asks for a rating; rating opens the store and the prompt never comes back. */
    @Test
    public void rateOpensStoreOnce() {
        AdManager.showRateDialog(false, host.top());
        assertNull(host.dialog());
        AdManager.showRateDialog(false, host.top());
        assertNotNull(host.dialog());
        host.steps("click:main");
        assertNull(host.dialog());
        // RATE_APP = 1 records that the user rated.
        assertEquals(1, AdManager.getPrefInt(host.app, 0, "RATE_APP"));
        assertEquals("https://play.google.com/store/apps/details?id=" + host.app.getPackageName(),
                host.outsideIntents.get(host.outsideIntents.size() - 1).getDataString());

        // These two calls would be a prompting turn, yet nothing shows once RATE_APP is set, even
        // though the rating came from the other (false) prompt.
        AdManager.showRateDialog(true, host.top());
        AdManager.showRateDialog(true, host.top());
        assertNull(host.dialog());
    }

    /** Closing the landscape prompt does not count as rated: it comes back on the next turn. */
    @Test
    public void closeKeepsAsking() {
        AdManager.showRateDialog(true, host.top());
        AdManager.showRateDialog(true, host.top());
        // iv_close dismisses the landscape prompt without setting RATE_APP, so the count carries
        // on and the prompt shows again on the following second call.
        host.step("click:iv_close");
        assertNull(host.dialog());
        AdManager.showRateDialog(true, host.top());
        AdManager.showRateDialog(true, host.top());
        assertNotNull(host.dialog());
    }
}
