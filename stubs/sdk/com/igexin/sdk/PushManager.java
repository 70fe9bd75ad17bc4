// Stand-in for Getui's PushManager (a remote push service). initialize makes one random client
// id for the process; once the GTIntentService subclass is registered too, the id is handed to
// it through onReceiveClientId on the main thread. The backend stand-in sends messages with
// push(clientId, payload).
package com.igexin.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.Charset;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private volatile String clientId;
    private volatile boolean pushOn;
    private Class<? extends GTIntentService> serviceClass;
    private GTIntentService service;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context, Class pushServiceClass) {
        this.context = context.getApplicationContext();
        if (clientId == null) {
            // The id is made locally as a random UUID at once, whereas the real Getui SDK gets its
            // client id by registering with the Getui servers.
            clientId = UUID.randomUUID().toString().replace("-", "");
            pushOn = true;
        }
        handClientId();
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        this.context = context.getApplicationContext();
        this.serviceClass = serviceClass;
        handClientId();
    }

    public void turnOnPush(Context context) {
        pushOn = clientId != null;
    }

    public void stopService(Context context) {
        pushOn = false;
    }

    public boolean isPushTurnedOn(Context context) {
        return pushOn;
    }

    /**
     * Backend stand-in entry: delivers payload (UTF-8) to onReceiveMessageData on the main
     * thread when clientId is this process's client id and push is on; false otherwise.
     */
    public synchronized boolean push(String clientId, String payload) {
        if (!pushOn || serviceClass == null || this.clientId == null || !this.clientId.equals(clientId)) {
            return false;
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        final GTTransmitMessage msg = new GTTransmitMessage(appId(), "task" + id, "msg" + id,
                payload.getBytes(Charset.forName("UTF-8")), context.getPackageName(), clientId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                service().onReceiveMessageData(context, msg);
            }
        });
        return true;
    }

    private void handClientId() {
        if (clientId == null || serviceClass == null) {
            return;
        }
        final String cid = clientId;
        handler.post(new Runnable() {
            @Override
            public void run() {
                service().onReceiveClientId(context, cid);
            }
        });
    }

    private synchronized GTIntentService service() {
        if (service == null || service.getClass() != serviceClass) {
            try {
                // The service is built with newInstance rather than started by Android as the real
                // SDK's is, so onCreate never runs and the object has no base context; callbacks
                // get the application context instead.
                service = serviceClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return service;
    }

    private String appId() {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object appId = info.metaData == null ? null : info.metaData.get("PUSH_APPID");
            return appId == null ? "" : appId.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
