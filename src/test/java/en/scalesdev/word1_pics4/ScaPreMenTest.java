package en.scalesdev.word1_pics4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScaPreMenTest {

    @Test
    public void launcherShowsStartScreenWithBannerAndPreloadedInterstitial() throws Exception {
        Activity start = App.launch();
        assertTrue(start instanceof ScaPreMen);
        assertEquals("Ad", ((TextView) start.findViewById(R.id.adView)).getText().toString());
        assertTrue(ScaPreMen.ad_fullscreen.isLoaded());
    }
}
