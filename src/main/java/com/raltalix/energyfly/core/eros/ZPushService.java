package com.raltalix.energyfly.core.eros;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push core service class handed to PushManager.initialize; the push SDK runs it.
 */
public class ZPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
