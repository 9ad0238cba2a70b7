/*
 * Robolectric tests of the level menu ScaMenLev, reached from the start screen through App.menu.
 * The levels are grouped in twenties. The saved LEVEL_OPEN_ decides which group buttons are
 * enabled, which groups show the complete or lock image, and what count the group in progress
 * shows. Other tests cover the interstitial toggle held in ScaParam.ads_was_show, the reset dialog
 * and back navigation, and they check prefs and started intents rather than the layout.
 */
package en.scalesdev.word1_pics4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScaMenLevTest {

    /**
     * ads_was_show is static, so it is reset before each test; tests that count openings set their
     * own start value.
     */
    @Before
    public void setUp() {
        ScaParam.ads_was_show = 1; // no interstitial on the next opening
    }

    @Test
    public void firstRunSavesStartingCoinsAndOpensGroupOne() throws Exception {
        Activity menu = App.menu();
        assertEquals("100", App.prefs().getString(ScaMenLev.COINS_OPEN_, ""));
        assertEquals("0", App.prefs().getString(ScaMenLev.LEVEL_OPEN_, ""));
        assertGroups(menu, 0, "0/20");
    }

    @Test
    public void groupsFollowSavedLevel() throws Exception {
        // Worked cases: 45 / 20 = 2 groups done, group 3 in progress, and 45 mod 20 = 5 gives
        // 5/20; 20 finishes group 1 and starts group 2 at 0/20.
        int[] levels = {19, 20, 45, 99};
        String[] counts = {"19/20", "0/20", "5/20", "19/20"};
        for (int i = 0; i < levels.length; i++) {
            App.saved(70, levels[i], 0);
            // Reset on every pass because each menu opening flips the flag.
            ScaParam.ads_was_show = 1;
            assertGroups(App.menu(), levels[i] / 20, counts[i]);
            // The static num_coins_main must follow the saved coins on every opening.
            assertEquals(70, (int) ScaMenLev.num_coins_main);
        }
    }

    /** Groups before {@code done} are done, the next is in progress with {@code count}, the rest locked. */
    private static void assertGroups(Activity menu, int done, String count) {
        // Groups count from 1, so done + 1 is the group in progress. With done 2, groups 1 to 3
        // are enabled, 1 and 2 show complete_lvl, 3 shows its counter, and 4 and 5 show lock_img.
        for (int group = 1; group <= 5; group++) {
            ImageView img = menu.findViewById(App.id(menu, "lvls_" + group + "_img"));
            TextView counter = menu.findViewById(App.id(menu, "lvls_" + group + "_count"));
            assertEquals(group <= done + 1, menu.findViewById(App.id(menu, "lvls_" + group + "_b")).isEnabled());
            if (group == done + 1) {
                assertEquals(View.VISIBLE, counter.getVisibility());
                assertEquals(count, counter.getText().toString());
                assertEquals(View.INVISIBLE, img.getVisibility());
            } else {
                assertEquals(View.INVISIBLE, counter.getVisibility());
                assertEquals(group <= done ? R.drawable.complete_lvl : R.drawable.lock_img,
                        shadowOf(img.getDrawable()).getCreatedFromResId());
            }
        }
    }


    @Test
    public void interstitialShowsAtMostEveryOtherOpening() throws Exception {
        // Each opening shows the interstitial only when the flag is 0, then flips the flag.
        ScaParam.ads_was_show = 0;
        App.menu();
        assertEquals("shown", 1, ScaParam.ads_was_show);
        App.menu();
        assertEquals("skipped", 0, ScaParam.ads_was_show);
        App.menu();
        assertEquals("shown again", 1, ScaParam.ads_was_show);
        // InterstitialAd.show clears loaded and calls onAdClosed, so true here means the close
        // handling loaded a new ad.
        assertTrue("reloaded after closing", ScaPreMen.ad_fullscreen.isLoaded());
    }

    @Test
    public void groupButtonOpensGame() throws Exception {
        Activity menu = App.menu();
        App.click(menu, R.id.lvls_1_b);
        assertEquals(ScaGameAct.class.getName(), App.opened(menu));
    }

    @Test
    public void resetAsksAndRestartsOnlyOnRestart() throws Exception {
        App.saved(70, 45, 2);
        Activity menu = App.menu();
        App.clickText(menu, R.string.menu_reset1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("70", App.prefs().getString(ScaMenLev.COINS_OPEN_, ""));
        assertEquals("45", App.prefs().getString(ScaMenLev.LEVEL_OPEN_, ""));
        assertNull(shadowOf(menu).getNextStartedActivity());

        App.clickText(menu, R.string.menu_reset1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100", App.prefs().getString(ScaMenLev.COINS_OPEN_, ""));
        assertEquals("0", App.prefs().getString(ScaMenLev.LEVEL_OPEN_, ""));
        assertEquals("2", App.prefs().getString(ScaMenLev.EVENTS_, ""));
        ScaGameAct game = (ScaGameAct) App.next(menu);
        assertEquals("100", ((TextView) game.findViewById(R.id.coins_num)).getText().toString());
        assertEquals(game.getString(R.string.word) + " 1", ((TextView) game.findViewById(R.id.level_info2)).getText().toString());
    }

    @Test
    public void backOpensStartScreenWithEveryOtherInterstitial() throws Exception {
        // After the menu opening the flag is 0. The back label shows the interstitial and sets it
        // to 1, and the system back then skips it and resets it to 0. Both open ScaPreMen without
        // finishing the menu.
        Activity menu = App.menu();
        assertEquals(0, ScaParam.ads_was_show);
        App.clickText(menu, R.string.back);
        assertEquals(ScaPreMen.class.getName(), App.opened(menu));
        assertEquals("shown", 1, ScaParam.ads_was_show);
        menu.onBackPressed();
        assertEquals(ScaPreMen.class.getName(), App.opened(menu));
        assertEquals("skipped", 0, ScaParam.ads_was_show);
        assertFalse(menu.isFinishing());
    }
}
