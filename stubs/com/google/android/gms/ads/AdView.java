// Stand-in for the Google Mobile Ads SDK, which no registry here serves: not the real library.
// A banner that shows a plain "Ad" once loaded; it fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * Drops the listener; the SDK banner reports load events to it.
     */
    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
        setText("Ad");
    }
}
