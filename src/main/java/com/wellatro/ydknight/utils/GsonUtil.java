package com.wellatro.ydknight.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson serialisation to plain JSON (read back elsewhere with fastjson).
 */
public class GsonUtil {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }
}
