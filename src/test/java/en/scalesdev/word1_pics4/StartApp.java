/*
 * Asserts nothing, so it fails only if the launch throws. The output lists each shown TextView in
 * layout order, one per line in brackets, so an empty text still appears as [].
 */
package en.scalesdev.word1_pics4;

import android.app.Activity;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app under Robolectric, as Android does, and prints what its first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = App.launch();
        System.out.println("Started " + activity.getClass().getName() + ", showing:");
        for (TextView view : App.texts(activity.getWindow().getDecorView(), new ArrayList<>())) {
            System.out.println("  [" + view.getText() + "]");
        }
    }
}
