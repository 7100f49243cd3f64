/*
 * One shared Gson instance serves every call; the Type overload parses generic targets, such as a
 * List of PrizeItem described by a TypeToken.
 */
package com.we.modoo.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Gson 封装。解析失败或输入为空时返回 null。
 */
public final class JsonUtil {
    private static final Gson gson = new Gson();

    private JsonUtil() {
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object value) {
        // A null value becomes the text "null".
        return gson.toJson(value);
    }
}
