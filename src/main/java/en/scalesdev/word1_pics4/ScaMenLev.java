/*
 * Shows the level-selection menu. On creation it loads coin, event and level progress from a
 * private SharedPreferences file into static fields, or seeds defaults on first run. It then draws
 * five level rows from the saved level count and loads a banner ad. Progress is stored as numeric
 * strings under the key constants. Leaving by the back key or back_func returns to ScaPreMen and
 * offers the interstitial through the shared ScaParam.ads_was_show flag, which skips one chance
 * after each ad shown. A confirmation dialog resets coins and level, then starts ScaGameAct.
 */
package en.scalesdev.word1_pics4;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ScaMenLev extends Activity {

    /**
     * Created with new, so the framework never starts it. It is used only to reach
     * show_fullscreen_ad, which works on the static ad_fullscreen set up by whichever ScaPreMen
     * last ran start_ad.
     */
    public static ScaPreMen preloader = new ScaPreMen();
    /**
     * Name of the preferences file; the other String constants are keys inside it.
     */
    public static final String LEVELS_ = "levels_params";
    public static final String COINS_OPEN_ = "levels_open";
    public static final String GPSTARS_COINS_ = "vieapps_open";
    public static final String YOUTUBE_COINS_ = "vieyoutube_open";
    Integer imageId;
    public static SharedPreferences lSettings;
    /**
     * Static copies of saved progress, filled by start_activity and the reset dialog, so they
     * outlive this activity instance.
     */
    public static Integer num_coins_main;
    public static Integer event_num;
    public static final String EVENTS_ = "events_num";
    public static final String LEVEL_OPEN_ = "level_open";
    public static final String NUM_TASK = "num_task";
    public static Integer level_open;
    /**
     * After open_levels, the row number of the first row that is not complete (1 to 6).
     */
    public static Integer count_lvl;
    public static Integer open_levels_main;
    ScaInterCon int_connect;
    Boolean if_internet_ok = false;
    final int DIALOG_1 = 1;
    public static Integer what_levels;
    public static final String DOWN1_COINS_ = "down_1_open_";
    public static final String DOWN2_COINS_ = "down_2_open_";
    public static final String DOWN3_COINS_ = "down_3_open_";
    public static final String DOWN4_COINS_ = "down_4_open_";
    private AdView ad_banner;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sca_menu);
        // Any NullPointerException during setup, such as a view id missing from the layout, sends
        // the user back to ScaPreMen instead of crashing here.
        try {
            start_activity();
        } catch (NullPointerException e) {
            startActivity(new Intent(this, ScaPreMen.class));
        }
    }

    private void start_activity() {
        lSettings = getSharedPreferences(LEVELS_, MODE_PRIVATE);
        int_connect = new ScaInterCon(getApplicationContext());
        if_internet_ok = int_connect.isConnectingToInternet();
        // load saved coins and progress
        if (lSettings.contains(COINS_OPEN_)) {
            // Only COINS_OPEN_ is checked, so EVENTS_ and LEVEL_OPEN_ must also exist and hold
            // digits; otherwise Integer.valueOf throws NumberFormatException.
            num_coins_main = Integer.valueOf(lSettings.getString(COINS_OPEN_, ""));
            event_num = Integer.valueOf(lSettings.getString(EVENTS_, ""));
            level_open = Integer.valueOf(lSettings.getString(LEVEL_OPEN_, ""));
        } else {
            // no saved data, set defaults
            // Save the state
            SharedPreferences.Editor editor = lSettings.edit();
            editor.putString(COINS_OPEN_, "100");
            editor.putString(LEVEL_OPEN_, "0");
            editor.putString(EVENTS_, "0");
            editor.putString(NUM_TASK, "0");
            // Commit to storage
            editor.apply();
            // apply writes to disk asynchronously but updates the in-memory map at once, so these
            // reads already return the defaults 0, 0 and 100.
            level_open = Integer.valueOf(lSettings.getString(LEVEL_OPEN_, ""));
            event_num = Integer.valueOf(lSettings.getString(EVENTS_, ""));
            num_coins_main = Integer.valueOf(lSettings.getString(COINS_OPEN_, ""));
        }
        // number of open levels in mode
        open_levels(level_open);
        // ads
        ad_banner = findViewById(R.id.adView);
        ad_banner.setAdListener(new ScaInternet(this));
        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Banner Ads
        ad_banner.loadAd(adRequest);
        // A value of 0 means no ad followed the previous chance, so one is offered now. Otherwise
        // the flag is cleared, so the next entry offers one again.
        if(ScaParam.ads_was_show == 0) {
            ScaMenLev.preloader.show_fullscreen_ad();
        } else {
            ScaParam.ads_was_show = 0;
        }
    }

    private void open_levels(Integer levels) {
        count_lvl = 1;
        // levels / 20 is integer division, so Math.ceil gets a whole number. For 45 levels this
        // gives 2, so rows 1 and 2 get the complete image.
        open_levels_main = (int) Math.ceil(levels / 20);
        imageId = this.getResources().getIdentifier("complete_lvl", "drawable", this.getPackageName());
        // set full levels
        for (int i = 1; i < open_levels_main + 1; i++) {
            // Row views are found by the names lvls_<row>_img, lvls_<row>_b and lvls_<row>_count,
            // so the layout must define them for rows 1 to 5.
            ImageView img_lock = findViewById(getResources().getIdentifier("lvls_" + i + "_img", "id", getPackageName()));
            img_lock.setVisibility(View.VISIBLE);
            Button btn_lock = findViewById(getResources().getIdentifier("lvls_" + i + "_b", "id", getPackageName()));
            btn_lock.setEnabled(true);
            img_lock.setImageResource(imageId);
            count_lvl = i + 1;
        }
        // set open level
        open_levels_main = levels - (open_levels_main * 20);
        TextView txt_count = findViewById(getResources().getIdentifier("lvls_" + count_lvl + "_count", "id", getPackageName()));
        txt_count.setVisibility(View.VISIBLE);
        Button btn_lock_count = findViewById(getResources().getIdentifier("lvls_" + count_lvl + "_b", "id", getPackageName()));
        btn_lock_count.setEnabled(true);
        txt_count.setText(open_levels_main + "/20");
        // clear not open levels
        imageId = this.getResources().getIdentifier("lock_img", "drawable", this.getPackageName());
        // Rows after the current one, up to row 5, get the lock image. Their buttons are not
        // enabled here, so they keep the layout's state.
        for (int i = count_lvl + 1; i < 6; i++) {
            ImageView img_lock = findViewById(getResources().getIdentifier("lvls_" + i + "_img", "id", getPackageName()));
            img_lock.setVisibility(View.VISIBLE);
            img_lock.setImageResource(imageId);
        }
    }

    public void go_play(View view) {
        startActivity(new Intent(this, ScaGameAct.class));
    }

    public void back_func(View view) {
        startActivity(new Intent(this, ScaPreMen.class));
        if(ScaParam.ads_was_show == 0) {
            preloader.show_fullscreen_ad();
        } else {
            ScaParam.ads_was_show = 0;
        }
    }

    public void remove_data(View v) {
        // Activity creates the managed dialog through onCreateDialog on the first call and reuses
        // it afterwards.
        showDialog(DIALOG_1);
    }

    @Override
    protected Dialog onCreateDialog( int id ) {
        if( id == DIALOG_1 ) {
            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.setTitle("" + getResources().getString(R.string.menu_reset1));
            adb.setMessage("" + getResources().getString(R.string.menu_reset2));
            adb.setPositiveButton("" + getResources().getString(R.string.gm_rest), myClickListener);
            adb.setNegativeButton("" + getResources().getString(R.string.menu_reset3), myClickListener);

            return adb.create();
        }
        return super.onCreateDialog(id);
    }

    DialogInterface.OnClickListener myClickListener = new DialogInterface.OnClickListener() {
        public void onClick( DialogInterface dialog, int which ) {
            switch( which ) {
                case Dialog.BUTTON_POSITIVE:
                    // Only coins and level are rewritten. apply updates memory at once, so the
                    // reads below get 0 and 100 before the game starts.
                    SharedPreferences.Editor e = lSettings.edit();
                    e.putString(COINS_OPEN_, "100");
                    e.putString(LEVEL_OPEN_, "0");
                    e.apply();
                    level_open = Integer.valueOf(lSettings.getString(LEVEL_OPEN_, ""));
                    num_coins_main = Integer.valueOf(lSettings.getString(COINS_OPEN_, ""));
                    // go_play ignores its View argument, so passing null is harmless.
                    go_play(null);
                    break;
                case Dialog.BUTTON_NEGATIVE:
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Starts ScaPreMen without finishing this activity, so this activity stays on the back
        // stack below it.
        startActivity(new Intent(this, ScaPreMen.class));
        if(ScaParam.ads_was_show == 0) {
            ScaMenLev.preloader.show_fullscreen_ad();
        } else {
            ScaParam.ads_was_show = 0;
        }
    }
}
