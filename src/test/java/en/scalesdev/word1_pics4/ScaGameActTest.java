/*
 * Robolectric tests that play the word game as a player would. Each test reaches ScaGameAct
 * through the launcher and the menu, then taps letter buttons l1 to l12, answer slots a1 to a11,
 * picture views im1 to im4, and tip and task controls. It checks texts, background drawables,
 * saved preferences, toasts and started intents. Expected answers are not written into the tests:
 * the word comes from the string resource w plus its number, and the pictures come from drawables
 * named like s21_3. When a test needs a later level or a particular coin or task state, it stores
 * that progress with App.saved before App.game. Delayed steps are reached by advancing the main
 * looper with idle.
 */
package en.scalesdev.word1_pics4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScaGameActTest {

    /**
     * ads_was_show is static and survives from one test to the next, so it is reset before each
     * test. Opening the menu then turns it to 0, the state
     * everyThirdQuestionShowsInterstitialFirst starts from.
     */
    @Before
    public void setUp() {
        ScaParam.ads_was_show = 1; // no interstitial when the menu opens
    }

    /**
     * The cast is unchecked, so an id that names a non-TextView throws ClassCastException, and an
     * id with no view throws NullPointerException.
     */
    private static String text(Activity game, String idName) {
        return ((TextView) game.findViewById(App.id(game, idName))).getText().toString();
    }

    private static View view(Activity game, String idName) {
        return game.findViewById(App.id(game, idName));
    }


    /**
     * Looks up the string resource named w plus the number; with 20 levels saved, for example, the
     * current word is w21.
     */
    private static String word(Activity game, int number) {
        return game.getString(game.getResources().getIdentifier("w" + number, "string", game.getPackageName()));
    }

    /**
     * getCreatedFromResId gives the drawable resource the background was inflated from, so it can
     * be compared with R.drawable ids.
     */
    private static int background(Activity game, String idName) {
        return shadowOf(view(game, idName).getBackground()).getCreatedFromResId();
    }

    /** Taps, for each letter, the first letter button that shows it. */
    private static void tap(Activity game, String letters) {
        for (char letter : letters.toCharArray()) {
            for (int i = 1; i <= 12; i++) {
                if (text(game, "l" + i).equals("" + letter)) {
                    App.click(view(game, "l" + i));
                    break;
                }
            }
        }
    }

    /** The letters that the letter buttons show, sorted. */
    private static List<String> letters(Activity game) {
        // A button empties when its letter moves to a slot, so the count drops by one for each
        // placed letter. Sorting lets the result match sorted(word) whatever the button order.
        List<String> shown = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            if (!text(game, "l" + i).isEmpty()) {
                shown.add(text(game, "l" + i));
            }
        }
        Collections.sort(shown);
        return shown;
    }

    private static List<String> sorted(String word) {
        List<String> letters = new ArrayList<>();
        for (char letter : word.toCharArray()) {
            letters.add("" + letter);
        }
        Collections.sort(letters);
        return letters;
    }

    /**
     * Builds the drawable name from the word and picture number, for example s21_3 for the third
     * picture of word 21; getIdentifier gives 0 if that name is not defined.
     */
    private static int picture(Activity game, int word, int number) {
        return game.getResources().getIdentifier("s" + word + "_" + number, "drawable", game.getPackageName());
    }

    /** The resource that an ImageView's bitmap was decoded from. */
    private static int shown(View image) {
        // The cast to BitmapDrawable makes any other drawable throw here, including the
        // ColorDrawable of a hidden large picture.
        return shadowOf(((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap()).getCreatedFromResId();
    }

    /**
     * A missing key reads as an empty string, so an assertion on a value never saved fails against
     * "" rather than null.
     */
    private static String saved(String key) {
        return App.prefs().getString(key, "");
    }

    /**
     * Runs the main-looper tasks due within the given time, which fires delayed callbacks such as
     * the wrong-answer flash and the deferred level save.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void roundShowsWordPicturesSlotsAndTwelveLetters() throws Exception {
        // With level 20 saved, the round is word 21, shown as group 2, word 1, with 100 coins.
        App.saved(100, 20, 0);
        ScaGameAct game = App.game();
        String word = word(game, 21);
        assertEquals(game.getString(R.string.lvls) + " 2", text(game, "level_info1"));
        assertEquals(game.getString(R.string.word) + " 1", text(game, "level_info2"));
        assertEquals("100", text(game, "coins_num"));
        for (int i = 1; i <= 4; i++) {
            assertEquals(picture(game, 21, i), shown(view(game, "im" + i)));
        }
        // Only the slots up to the word's length are visible; for a five-letter word, a1 to a5
        // show and a6 to a11 are hidden.
        for (int i = 1; i <= 11; i++) {
            assertEquals(i <= word.length(), view(game, "a" + i).isShown());
        }
        List<String> shown = letters(game);
        assertEquals(12, shown.size());
        // Each word letter is removed from the shown list once, which checks counts: a word with
        // two equal letters needs two buttons showing that letter. Every button left over must
        // show a letter from the alphabet string.
        for (String letter : sorted(word)) {
            assertTrue(shown.remove(letter));
        }
        for (String letter : shown) {
            assertTrue(game.getString(R.string.alphabet).contains(letter));
        }
    }

    @Test
    public void pictureTapShowsItLargeAndTapAgainHidesIt() throws Exception {
        // With no saved progress the game starts on word 1, so im3 should open s1_3.
        ScaGameAct game = App.game();
        ImageView big = game.findViewById(R.id.main_pic);
        App.click(view(game, "im3"));
        assertEquals(picture(game, 1, 3), shown(big));
        App.click(view(game, "im3"));
        // The hidden large picture shows a ColorDrawable rather than no drawable.
        assertTrue(big.getDrawable() instanceof ColorDrawable);
    }

    @Test
    public void letterFillsFirstEmptySlotAndSlotSendsItBack() throws Exception {
        ScaGameAct game = App.game();
        String word = word(game, 1);
        // Two placed letters fill a1 and a2 in order and leave ten buttons showing.
        tap(game, word.substring(0, 2));
        assertEquals(word.substring(0, 1), text(game, "a1"));
        assertEquals(word.substring(1, 2), text(game, "a2"));
        assertEquals(10, letters(game).size());
        // The first empty button is found before the slot click because that click refills it.
        int firstEmpty = 1;
        while (!text(game, "l" + firstEmpty).isEmpty()) {
            firstEmpty++;
        }
        // Tapping a filled slot empties and disables it and returns its letter to that first empty
        // button, bringing the count back to 11.
        App.click(view(game, "a1"));
        assertEquals("", text(game, "a1"));
        assertFalse(view(game, "a1").isEnabled());
        assertEquals(word.substring(0, 1), text(game, "l" + firstEmpty));
        assertEquals(11, letters(game).size());
        // The next letter goes to the lowest empty slot, a1, and not after the letters already
        // placed.
        tap(game, word.substring(0, 1));
        assertEquals("fills the emptied slot", word.substring(0, 1), text(game, "a1"));
    }

    @Test
    public void rightAnswerPaysTenCoinsAndWrongOneFlashes() throws Exception {
        ScaGameAct game = App.game();
        String word = word(game, 1);
        // The reversed word fills every slot and the test expects it to be wrong. a1 shows alf_bad
        // until the 500 ms flash ends, and true_answer stays invisible.
        tap(game, new StringBuilder(word).reverse().toString());
        assertEquals(R.drawable.alf_bad, background(game, "a1"));
        idle(500);
        assertEquals(R.drawable.alf4, background(game, "a1"));
        assertEquals(View.INVISIBLE, view(game, "true_answer").getVisibility());

        // The slots are emptied from the last one back, returning every letter to a button before
        // the word is tapped in the right order.
        for (int i = word.length(); i >= 1; i--) {
            App.click(view(game, "a" + i));
        }
        tap(game, word);
        // On a right answer the last slot shows alf5, coins go from 100 to 110 both on screen and
        // in prefs, and the next button replaces the letter block.
        assertEquals(R.drawable.alf5, background(game, "a" + word.length()));
        assertEquals("110", text(game, "coins_num"));
        assertEquals("110", saved(ScaMenLev.COINS_OPEN_));
        assertTrue(view(game, "next_button").isShown());
        assertFalse(view(game, "letters_block").isShown());
    }

    @Test
    public void nextSavesLevelAndDealsNextWord() throws Exception {
        ScaGameAct game = App.game();
        tap(game, word(game, 1));
        // im1 is left open before Next, so the test can check that the new round starts with the
        // large picture closed: one tap on im2 then shows s2_2 instead of hiding it.
        App.click(view(game, "im1"));
        App.click(view(game, "next_button"));
        // LEVEL_OPEN_ becomes 1, the index of word 2, as soon as Next is clicked.
        assertEquals("1", saved(ScaMenLev.LEVEL_OPEN_));
        App.click(view(game, "im2"));
        assertEquals("one tap opens a picture of the new word", picture(game, 2, 2), shown(game.findViewById(R.id.main_pic)));
        assertEquals(game.getString(R.string.word) + " 2", text(game, "level_info2"));
        // The new round resets the slots to alf4, empty and disabled, and resizes them to word 2.
        // Its answer takes coins from 110 to 120.
        assertEquals(R.drawable.alf4, background(game, "a1"));
        assertEquals("", text(game, "a1"));
        assertFalse("empty slots take no tap", view(game, "a1").isEnabled());
        assertEquals(picture(game, 2, 1), shown(view(game, "im1")));
        for (int i = 1; i <= 11; i++) {
            assertEquals(i <= word(game, 2).length(), view(game, "a" + i).isShown());
        }
        tap(game, word(game, 2));
        assertEquals("120", text(game, "coins_num"));
    }

    @Test
    public void everyThirdQuestionShowsInterstitialFirst() throws Exception {
        // The loop starts from ads_was_show 0. The first two Nexts leave it at 0, and the third
        // shows the interstitial and sets it to 1. The save is then deferred: LEVEL_OPEN_ stays 2
        // until 500 ms of looper time pass, then becomes 3 and word 4 is shown.
        ScaGameAct game = App.game();
        for (int question = 1; question <= 3; question++) {
            assertEquals(0, ScaParam.ads_was_show);
            tap(game, word(game, question));
            App.click(view(game, "next_button"));
        }
        assertEquals("shown on the third", 1, ScaParam.ads_was_show);
        assertEquals("2", saved(ScaMenLev.LEVEL_OPEN_));
        idle(500);
        assertEquals("3", saved(ScaMenLev.LEVEL_OPEN_));
        assertEquals(game.getString(R.string.word) + " 4", text(game, "level_info2"));
    }

    @Test
    public void lastWordLeadsToMenu() throws Exception {
        // Level 99 saved means word 100, the last. Its Next button reads in_menu and opens
        // ScaMenLev, and the saved level stays 99 instead of becoming 100.
        App.saved(100, 99, 0);
        ScaGameAct game = App.game();
        tap(game, word(game, 100));
        assertEquals(game.getString(R.string.in_menu), text(game, "next_button"));
        App.click(view(game, "next_button"));
        assertEquals(ScaMenLev.class.getName(), App.opened(game));
        assertEquals("99", saved(ScaMenLev.LEVEL_OPEN_));
    }

    @Test
    public void firstTipOpensNextLetterForTenCoins() throws Exception {
        ScaGameAct game = App.game();
        String word = word(game, 1);
        // A letter placed in a2 first lets the test see tip1 displace it.
        tap(game, word.substring(1, 2));
        App.click(view(game, "tip1"));
        assertTrue(view(game, "tips_block").isShown());
        App.click(view(game, "no_btn"));
        assertFalse(view(game, "tips_block").isShown());
        // Closing the tip dialog with no_btn charges nothing.
        assertEquals("100", text(game, "coins_num"));

        App.click(view(game, "tip1"));
        App.click(view(game, "yes_btn"));
        // 100 minus 10 for the first tip. The tip puts the word's first letter in a1 and disables
        // that slot, so the player cannot send it back.
        assertEquals("90", saved(ScaMenLev.COINS_OPEN_));
        assertEquals(word.substring(0, 1), text(game, "a1"));
        assertFalse(view(game, "a1").isEnabled());
        assertEquals("the placed letter went back", "", text(game, "a2"));
        App.click(view(game, "tip1"));
        App.click(view(game, "yes_btn"));
        // A second paid tip opens the next letter, a2, leaving 80 coins.
        assertEquals(word.substring(1, 2), text(game, "a2"));
        tap(game, word.substring(2));
        // 80 after the second tip plus 10 for the answer gives 90.
        assertEquals("the rest finishes the word", "90", text(game, "coins_num"));
        assertTrue(view(game, "next_button").isShown());
    }

    @Test
    public void secondTipLeavesOnlyWordLettersOncePerWord() throws Exception {
        ScaGameAct game = App.game();
        String word = word(game, 1);
        // tip2 costs 10 and removes the filler letters, so the buttons show exactly the word's
        // letters.
        App.click(view(game, "tip2"));
        App.click(view(game, "yes_btn"));
        assertEquals("90", text(game, "coins_num"));
        assertEquals(sorted(word), letters(game));
        // tip2 is then disabled with the tip_2_no background for the rest of this word; the next
        // word enables it again and deals all twelve letters.
        assertFalse(view(game, "tip2").isEnabled());
        assertEquals(R.drawable.tip_2_no, background(game, "tip2"));
        tap(game, word);
        App.click(view(game, "next_button"));
        assertTrue(view(game, "tip2").isEnabled());
        assertEquals(12, letters(game).size());
    }

    @Test
    public void tooFewCoinsShowsTasksNotYetDone() throws Exception {
        // Five coins are too few for a 10-coin tip, so tip1 opens over_block instead of
        // tips_block. One saved event with GPSTARS_COINS_ at 0 is the state that
        // taskPageRewardIsCreditedOnceOnReturn leaves after task1, so task1 is hidden while task2
        // still shows.
        App.saved(5, 0, 1);
        App.prefs().edit().putString(ScaMenLev.GPSTARS_COINS_, "0").apply();
        ScaGameAct game = App.game();
        App.click(view(game, "tip1"));
        assertFalse(view(game, "tips_block").isShown());
        assertTrue(view(game, "over_block").isShown());
        assertFalse("done", view(game, "task1").isShown());
        assertTrue(view(game, "task2").isShown());
        App.clickText(game, R.string.close);
        assertFalse(view(game, "over_block").isShown());
        // The coins label opens the same block directly, whatever the balance.
        App.clickText(game, R.string.coins);
        assertTrue(view(game, "over_block").isShown());
    }

    @Test
    public void taskPageRewardIsCreditedOnceOnReturn() throws Exception {
        // task1 opens the app's own store page. The first return credits 30 coins, from 100 to
        // 130, sets EVENTS_ to 1 and GPSTARS_COINS_ to 0, and a second return adds nothing.
        ScaGameAct game = App.game();
        App.clickText(game, R.string.coins);
        App.click(view(game, "task1"));
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals("market://details?id=en.scalesdev.word1_pics4", store.getDataString());
        App.leaveAndReturn();
        assertEquals("130", saved(ScaMenLev.COINS_OPEN_));
        assertEquals("1", saved(ScaMenLev.EVENTS_));
        assertEquals("0", saved(ScaMenLev.GPSTARS_COINS_));
        App.leaveAndReturn();
        assertEquals("130", text(game, "coins_num"));
    }

    @Test
    public void installTaskPaysOnceItsGameIsInstalled() throws Exception {
        ScaGameAct game = App.game();
        App.clickText(game, R.string.coins);
        // task3 saves NUM_TASK 1 before opening another game's store page.
        App.click(view(game, "task3"));
        assertEquals("market://details?id=en.scalesdev.guess_word", shadowOf(game).getNextStartedActivity().getDataString());
        assertEquals("1", saved(ScaMenLev.NUM_TASK));
        PackageInfo installed = new PackageInfo();
        installed.packageName = "en.scalesdev.guess_word";
        // Registering the package with the shadow package manager makes a lookup of that package
        // name succeed from now on.
        shadowOf(game.getPackageManager()).installPackage(installed);
        App.leaveAndReturn();
        // The first return after the install credits 85 coins, from 100 to 185, shows the plus_85
        // toast, and sets DOWN1_COINS_ and NUM_TASK to 0, so a second return pays nothing.
        assertEquals("185", saved(ScaMenLev.COINS_OPEN_));
        assertEquals(game.getString(R.string.plus_85), ShadowToast.getTextOfLatestToast());
        assertEquals("0", saved(ScaMenLev.DOWN1_COINS_));
        assertEquals("0", saved(ScaMenLev.NUM_TASK));
        App.leaveAndReturn();
        assertEquals("185", saved(ScaMenLev.COINS_OPEN_));
    }

    @Test
    public void installTaskPaysNothingWhileGameIsMissing() throws Exception {
        ScaGameAct game = App.game();
        App.clickText(game, R.string.coins);
        // task4 with its game never installed: the return pays nothing, resets NUM_TASK to 0 and
        // never writes DOWN2_COINS_.
        App.click(view(game, "task4"));
        App.leaveAndReturn();
        assertEquals("100", saved(ScaMenLev.COINS_OPEN_));
        assertEquals("0", saved(ScaMenLev.NUM_TASK));
        assertFalse(App.prefs().contains(ScaMenLev.DOWN2_COINS_));
    }

    @Test
    public void linkThatNoAppOpensShowsFaultAndPaysNothing() throws Exception {
        ScaGameAct game = App.game();
        // With checkActivities on, startActivity throws ActivityNotFoundException when no activity
        // resolves the intent, which is the case here for the task2 link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        App.clickText(game, R.string.coins);
        App.click(view(game, "task2"));
        assertEquals(game.getString(R.string.faulte), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());
        // The tap after the failed link checks that the over block no longer covers the letter
        // buttons.
        tap(game, word(game, 1).substring(0, 1));
        assertEquals("letters answer again", word(game, 1).substring(0, 1), text(game, "a1"));
        App.leaveAndReturn();
        assertEquals("100", saved(ScaMenLev.COINS_OPEN_));
    }

    @Test
    public void withoutInternetTaskShowsMessage() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ScaInterCon reports no connection. task1 then starts nothing and
        // shows the no_internet text in no_table instead of over_block.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ScaGameAct game = App.game();
        App.clickText(game, R.string.coins);
        App.click(view(game, "task1"));
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals(game.getString(R.string.no_internet), text(game, "no_top_text"));
        assertFalse(view(game, "over_block").isShown());
        App.click(view(game, "no_close"));
        assertFalse(view(game, "no_table").isShown());
        App.leaveAndReturn();
        assertEquals("100", saved(ScaMenLev.COINS_OPEN_));
    }

    @Test
    public void fiveTasksDoneOffersRestart() throws Exception {
        // Five saved events means every task is done. With only 5 coins the coins label shows
        // no_task in no_table, without a close button. no_no keeps level 30, and no_yes restarts
        // at level 0 with 100 coins and opens the menu.
        App.saved(5, 30, 5);
        ScaGameAct game = App.game();
        App.clickText(game, R.string.coins);
        assertFalse(view(game, "over_block").isShown());
        assertEquals(game.getString(R.string.no_task), text(game, "no_top_text"));
        assertFalse(view(game, "no_close").isShown());
        App.click(view(game, "no_no"));
        assertFalse(view(game, "no_table").isShown());
        assertEquals("30", saved(ScaMenLev.LEVEL_OPEN_));

        App.clickText(game, R.string.coins);
        App.click(view(game, "no_yes"));
        assertEquals("0", saved(ScaMenLev.LEVEL_OPEN_));
        assertEquals("100", saved(ScaMenLev.COINS_OPEN_));
        assertEquals(ScaMenLev.class.getName(), App.opened(game));
    }

    @Test
    public void backOpensMenu() throws Exception {
        // Both the back label and the system back open the menu. opened consumes each intent, so
        // the second assertion sees the second start.
        ScaGameAct game = App.game();
        App.clickText(game, R.string.back);
        assertEquals(ScaMenLev.class.getName(), App.opened(game));
        game.onBackPressed();
        assertEquals(ScaMenLev.class.getName(), App.opened(game));
    }
}
