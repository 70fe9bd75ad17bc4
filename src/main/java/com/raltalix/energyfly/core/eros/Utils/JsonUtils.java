package com.raltalix.energyfly.core.eros.Utils;

import com.google.gson.Gson;

/**
 * Gson binding of the server's JSON; a malformed body throws Gson's JsonParseException.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
