// Stand-in for Eros's GlobalEventManager: hands a global event to a page instance.
package com.eros.framework.manager.impl;

import com.taobao.weex.WXSDKInstance;

import java.util.Map;

public class GlobalEventManager {
    public static void pushMessage(WXSDKInstance instance, Map<String, Object> message) {
        instance.receiveGlobalEvent(message);
    }
}
