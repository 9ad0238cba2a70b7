/*
 * Banner ad listener that stores a context and overrides no callbacks.
 */
package en.scalesdev.word1_pics4;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ScaInternet extends AdListener{

    private Context mContext;

    public ScaInternet(Context context) {
        mContext = context;
    }
}
