// Stand-in for the Google Mobile Ads SDK, which no registry here serves: not the real library.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }
}
