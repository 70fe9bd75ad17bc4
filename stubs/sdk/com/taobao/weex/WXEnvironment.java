// Stand-in for Weex's WXEnvironment: the debug switches that the app sets.
package com.taobao.weex;

public class WXEnvironment {
    public static boolean sDynamicMode = false;
    public static String sDynamicUrl = "";
    public static String sRemoteDebugProxyUrl = "";
    public static boolean sDebugServerConnectable = false;
}
