/*
 * One shared Gson instance turns JSON text into the given class. Null or empty text gives null
 * rather than an object.
 */
package com.dalnezo.base.util;

import com.google.gson.Gson;

public final class JsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * Throws JsonSyntaxException for text that is not JSON of that shape.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
