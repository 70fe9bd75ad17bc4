// Stand-in for Eros's PersistentManager: the cache that JS pages fill. Those pages are not in the
// project, so nothing is cached.
package com.eros.framework.manager.impl;

public class PersistentManager {
    public <T> T getCacheData(String key, Class<T> type) {
        return null;
    }
}
