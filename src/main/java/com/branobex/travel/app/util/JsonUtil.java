package com.branobex.travel.app.util;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Gson helpers; null fields are left out of the JSON.
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static String toJson(Object o) {
        return gson.toJson(o);
    }

    /** Null for empty or unparsable text. */
    public static <T> T objectFromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /** Null for empty text; a JSON array of objects otherwise. */
    public static <T> ArrayList<T> listFromJson(String json, Class<T> clazz) throws JSONException {
        if (TextUtils.isEmpty(json)) return null;
        JSONArray array = new JSONArray(json);
        ArrayList<T> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(gson.fromJson(array.get(i).toString(), clazz));
        }
        return list;
    }
}
