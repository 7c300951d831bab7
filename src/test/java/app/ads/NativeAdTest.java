/*
 * Checks that opening PlayInstrumentsActivity with native ads enabled fills both of its ad slots.
 * freshProcess runs before the test, and AdManager.config is a bare AdSettings assigned directly,
 * with no served config and no launch through Splash. Both slots must end up visible and hold a
 * native layout.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.example.djmusicplayer.instruments.activity.PlayInstrumentsActivity;
import com.gama.djmixer.musicmixer.player.R;

import launcher.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Native ads in screens. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.freshProcess();
        host = new Host(System.out).prepare(false, null);
    }

    /** The screen's ad slots get the native layouts of the networks in the native sequence. */
    @Test
    public void nativeAdsFillAdsLayout() {
        AdManager.config = new AdSettings();
        AdManager.config.nativePriority = 1;
        AdManager.config.nativeEnabled = 1;
        // Only the AdMob native id is set here; f has no id of its own.
        AdManager.config.nativeSequence = "f,gs";
        AdManager.config.admobNativeId = "admob-native-server";
        host.open(new Intent(host.app, PlayInstrumentsActivity.class));
        // Each slot is checked for a view that only its inflated native layout holds:
        // native_ad_title in adsLayout and ad_headline in adsLayout1.
        LinearLayout big = host.top().findViewById(R.id.adsLayout);
        LinearLayout small = host.top().findViewById(R.id.adsLayout1);
        assertEquals(View.VISIBLE, big.getVisibility());
        assertNotNull(big.findViewById(R.id.native_ad_title));
        assertEquals(View.VISIBLE, small.getVisibility());
        assertNotNull(small.findViewById(R.id.ad_headline));
    }
}
