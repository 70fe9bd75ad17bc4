// Stand-in for JPush's JPushInterface (a remote push service): init makes one random
// registration id for the process and starts push; resumePush restarts it.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Random;

public class JPushInterface {
    private static String registrationId = "";
    private static boolean stopped = true;
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void init(Context context) {
        if (registrationId.isEmpty()) {
            registrationId = Long.toHexString(new Random().nextLong() >>> 1);
        }
        stopped = false;
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void resumePush(Context context) {
        stopped = registrationId.isEmpty();
    }
}
