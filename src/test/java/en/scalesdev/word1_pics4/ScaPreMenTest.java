/*
 * Robolectric tests of ScaPreMen, the launcher activity. They cover the banner and the preloaded
 * interstitial, the Play, more-games and privacy buttons as ACTION_VIEW or activity intents, and
 * what system back does.
 */
package en.scalesdev.word1_pics4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
        // AdView sets the text "Ad" only in loadAd, so this shows that the screen requested a
        // banner.
        assertEquals("Ad", ((TextView) start.findViewById(R.id.adView)).getText().toString());
        // ad_fullscreen is static, so later menu tests find it already loaded.
        assertTrue(ScaPreMen.ad_fullscreen.isLoaded());
    }

    @Test
    public void playOpensLevelMenu() throws Exception {
        Activity start = App.launch();
        App.clickText(start, R.string.play);
        assertEquals(ScaMenLev.class.getName(), App.opened(start));
    }

    @Test
    public void linksStartTheirViewIntents() throws Exception {
        Activity start = App.launch();
        App.clickText(start, R.string.more_games);
        Intent games = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, games.getAction());
        assertEquals("market://search?q=pub:SampleStudio", games.getDataString());
        App.clickText(start, R.string.privacy);
        assertEquals("https://privacy.example/policy", shadowOf(start).getNextStartedActivity().getDataString());
    }

    @Test
    public void backGoesToHomeScreen() throws Exception {
        Activity start = App.launch();
        // Back starts a home intent instead of finishing, so the activity stays alive.
        start.onBackPressed();
        Intent home = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(!start.isFinishing());
    }
}
