/*
 * Holds a broadcast receiver whose onReceive does nothing, plus a static helper that reports
 * whether any network known to ConnectivityManager is connected.
 */
package com.raltalix.cctsjd.app.manger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

    public NetWorkChangeBroadcastReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /**
     * Returns true at the first network found in CONNECTED state. It returns false when none is
     * connected or when the connectivity service is unavailable. It does not compare against any
     * earlier state.
     */
    public static boolean isNetWordChange(Context context) {
        boolean netStatus = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
            for (int i = 0; i < networkInfo.length; i++) {
                NetworkInfo.State state = networkInfo[i].getState();
                if (NetworkInfo.State.CONNECTED == state) {
                    netStatus = true;
                    break;
                }
            }
        }
        return netStatus;

    }
}
