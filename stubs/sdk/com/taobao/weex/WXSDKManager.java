// Stand-in for Weex's WXSDKManager: finds the live page instances by id.
package com.taobao.weex;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide registry: each WXSDKInstance adds itself when constructed and removes itself in
 * destroy.
 */
public class WXSDKManager {
    private static final WXSDKManager sInstance = new WXSDKManager();
    private final Map<String, WXSDKInstance> mInstances = new ConcurrentHashMap<>();

    public static WXSDKManager getInstance() {
        return sInstance;
    }

    public WXSDKInstance getSDKInstance(String instanceId) {
        return instanceId == null ? null : mInstances.get(instanceId);
    }

    void add(WXSDKInstance instance) {
        mInstances.put(instance.getInstanceId(), instance);
    }

    void remove(String instanceId) {
        mInstances.remove(instanceId);
    }

    List<WXSDKInstance> getAllInstances() {
        return new ArrayList<>(mInstances.values());
    }
}
