/*
 * Checks that the manifest declares the network-change receiver for the connectivity broadcast in
 * this package, and that its static isNetWordChange helper follows the connectivity state. The
 * helper returns true under Robolectric's default network and false once both mobile and Wi-Fi are
 * reported disconnected.
 */
package com.raltalix.cctsjd.app.manger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A7 the network-change receiver. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkChangeBroadcastReceiverTest {

    @Test
    public void receiverIsDeclaredAndItsHelperFollowsTheConnectivity() {
        Context app = TccApplication.getInstance();
        boolean declared = false;
        // setPackage limits the query to this app's receivers; "|=" keeps the flag true once any
        // entry matches the receiver's class name.
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(
                new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(app.getPackageName()), 0)) {
            declared |= receiver.activityInfo.name.equals(NetWorkChangeBroadcastReceiver.class.getName());
        }
        assertTrue(declared);

        assertTrue(NetWorkChangeBroadcastReceiver.isNetWordChange(app));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both network types are replaced with disconnected info before the helper is expected to
        // return false.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        assertFalse(NetWorkChangeBroadcastReceiver.isNetWordChange(app));
    }
}
