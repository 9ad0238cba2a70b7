package en.scalesdev.word1_pics4;

import android.view.View;

public class ScaParam {

    /**
     * Set to 1 when an interstitial is shown; a caller that finds it 1 skips its own show and
     * resets it to 0.
     */
    public static int ads_was_show = 0;
    /**
     * params for view
     * @param view      -   view to update
     * @param value     -   visibility ("visible", "invisible", "gone") or enabled state ("true", "false")
     */
    public static void set_vis_enable_btn(View view, String value) {
        // Unknown values are ignored; a null value makes the String switch throw
        // NullPointerException.
        switch( value ) {
            case "visible":
                view.setVisibility(View.VISIBLE);
                break;
            case "invisible":
                view.setVisibility(View.INVISIBLE);
                break;
            case "gone":
                view.setVisibility(View.GONE);
                break;
            case "true":
                view.setEnabled(true);
                break;
            case "false":
                view.setEnabled(false);
                break;
            default:
                break;
        }
    }
}
