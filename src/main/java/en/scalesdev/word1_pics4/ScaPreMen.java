/*
 * Front screen. On creation it builds the interstitial ad, requests its first load and loads a
 * banner. Its buttons open the level menu, a store search and a privacy page. The interstitial is
 * kept in the static ad_fullscreen, so ScaMenLev can show it through show_fullscreen_ad. After
 * each close, the listener requests a fresh ad for the next chance.
 */
package en.scalesdev.word1_pics4;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ScaPreMen extends Activity {

    public static InterstitialAd ad_fullscreen;
    private AdView ad_banner;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sca_pre);
        start_ad();
        // ads
        ad_banner = findViewById(R.id.adView);
        ad_banner.setAdListener(new ScaInternet(this));
        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Banner Ads
        ad_banner.loadAd(adRequest);
    }

    public void go_menu_levels( View view ) {
        startActivity(new Intent(this, ScaMenLev.class));
    }

    public void start_ad() {
        // Replaces the static ad on each onCreate, so show_fullscreen_ad always uses the most
        // recently created one.
        ad_fullscreen = new InterstitialAd(this);
        // Insert the Ad Unit ID
        ad_fullscreen.setAdUnitId(getString(R.string.big_ads));

        ad_fullscreen.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loads the next ad as soon as this one is dismissed, so a later
                // show_fullscreen_ad can find it ready.
                reload_ads();
            }
        });
        // Load ads into Interstitial Ads
        reload_ads();
    }

    public void show_fullscreen_ad() {
        // When no ad is ready, nothing is shown and ads_was_show stays 0, so the next caller tries
        // again.
        if (ad_fullscreen != null && ad_fullscreen.isLoaded()) {
            ad_fullscreen.show();
            ScaParam.ads_was_show = 1;
        } else {
            reload_ads();
        }
    }

    public static void reload_ads() {
        // Requires start_ad to have run first. Skipping while an ad is loading or loaded avoids
        // duplicate requests.
        if (!ad_fullscreen.isLoading() && !ad_fullscreen.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            ad_fullscreen.loadAd(adRequest);
        }
    }

    public void go_gp_games( View view ) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:SampleStudio")));
    }

    public void privacy( View view ) {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://privacy.example/policy")));
    }

    @Override
    public void onBackPressed() {
        // Back goes to the home screen instead of finishing, so this activity stays in its task.
        Intent a = new Intent(Intent.ACTION_MAIN);
        a.addCategory(Intent.CATEGORY_HOME);
        a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(a);
    }
}
