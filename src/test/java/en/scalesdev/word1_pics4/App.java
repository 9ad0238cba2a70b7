/*
 * Shared helpers that let the Robolectric tests reach each screen and act on it. launch resolves
 * the launcher activity, and menu and game build on it: each clicks a control, then starts
 * whatever intent the previous activity queued. start keeps the controller of the newest activity
 * in a static field, so leaveAndReturn always cycles that one. Preferences are read and written
 * through the same file name the app uses, so tests store progress before launching. Every click
 * first asserts that its view is shown and enabled, so a hidden or disabled control fails the test
 * rather than being clicked silently.
 */
package en.scalesdev.word1_pics4;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives the app as a person would: from the launcher, through the views' own onClick handlers. */
class App {

    /** The manifest's launcher activity, started the way Android starts it. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Limiting the query to the app's package makes resolveActivity find the app's own
        // launcher entry; if nothing resolves, info is null and the next line throws.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        // The resolved class name is set on the intent as an explicit component because start
        // reads it back through getComponent.
        return start(intent.setClassName(context, info.activityInfo.name));
    }

    /** The menu, from the launcher's Play button. */
    static Activity menu() throws Exception {
        Activity start = launch();
        clickText(start, R.string.play);
        return next(start);
    }

    /** The game, from the menu's button of the group in progress. */
    static ScaGameAct game() throws Exception {
        Activity menu = menu();
        // The button name is built from ScaMenLev.count_lvl at click time; a value of 2, for
        // example, gives lvls_2_b.
        click(menu, id(menu, "lvls_" + ScaMenLev.count_lvl + "_b"));
        return (ScaGameAct) next(menu);
    }

    /** Saved progress, as ScaMenLev keeps it. */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(ScaMenLev.LEVELS_, Context.MODE_PRIVATE);
    }

    /** Saves progress as a player who has played before. */
    static void saved(int coins, int level, int events) {
        // Every value is stored as a string, the form the tests read back with getString. apply
        // writes to disk later, but reads through the same preferences see the new values at once.
        prefs().edit().putString(ScaMenLev.COINS_OPEN_, "" + coins).putString(ScaMenLev.LEVEL_OPEN_, "" + level)
                .putString(ScaMenLev.EVENTS_, "" + events).putString(ScaMenLev.NUM_TASK, "0").apply();
    }

    /** The activity that the last one started. */
    static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so the
        // next call sees a later intent or null; null makes start throw.
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** The class name of the activity that the given one started last. */
    static String opened(Activity from) {
        // Like next, this consumes the queued intent, so calling it and then next on the same
        // activity would inspect two different intents.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Controller of the activity that start built most recently; leaveAndReturn acts on it alone.
     * Being static, it is null until the first start and carries over between tests.
     */
    private static ActivityController<? extends Activity> last;

    static Activity start(Intent intent) throws Exception {
        // The class is loaded from the intent's component, so the intent must be explicit; an
        // implicit one has no component and fails here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the returned activity is
        // laid out and its views can be clicked.
        last = Robolectric.buildActivity(type, intent).setup();
        return last.get();
    }

    /** The last started activity goes to the background, as for another app's page, and comes back. */
    static void leaveAndReturn() {
        // The order matches what Android does when the user comes back from another app, so
        // onRestart and onResume run again on every call.
        last.pause().stop().restart().resume();
    }

    /** A view id by name, as the app looks its views up. */
    static int id(Activity activity, String name) {
        // getIdentifier returns 0 for a name that is not defined, so a misspelt name only shows up
        // later as a missing view.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks the view that shows the given string. */
    static void clickText(Activity activity, int stringId) {
        // The walk starts at the decor view, so it covers the whole window, and the first match in
        // layout order is clicked.
        for (TextView view : texts(activity.getWindow().getDecorView(), new ArrayList<>())) {
            // contentEquals compares the string with the view's CharSequence, which may be styled
            // text, without converting that text first.
            if (activity.getString(stringId).contentEquals(view.getText())) {
                click(view);
                return;
            }
        }
        throw new AssertionError("no view shows " + activity.getString(stringId));
    }

    static void click(View view) {
        // isShown needs the view and every ancestor visible and attached, so a button inside a
        // hidden block fails here.
        assertTrue("shown and enabled", view.isShown() && view.isEnabled());
        view.performClick();
    }

    /** The shown TextViews under a view, in layout order. */
    static List<TextView> texts(View view, List<TextView> found) {
        // Hidden groups are still walked, but their children fail isShown, so nothing under them
        // is collected.
        if (view instanceof TextView && view.isShown()) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
