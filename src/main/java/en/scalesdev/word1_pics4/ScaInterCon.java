/*
 * Keeps the given Context only to reach the connectivity service. Each call asks the service
 * again, so the answer holds for the moment of the call, and no active network gives false.
 */
package en.scalesdev.word1_pics4;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online: true when the active network is connected.
 */
public class ScaInterCon {

    private Context mContext;

    public ScaInterCon(Context context) {
        mContext = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
