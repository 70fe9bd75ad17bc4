// Stand-in for Eros's ParseManager: JSON parsing, done by fastjson.
package com.eros.framework.manager.impl;

import com.alibaba.fastjson.JSON;

public class ParseManager {
    public <T> T parseObject(String json, Class<T> type) {
        return JSON.parseObject(json, type);
    }
}
