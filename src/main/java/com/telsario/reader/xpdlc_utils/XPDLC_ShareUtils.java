/*
 * Wraps one private SharedPreferences file with typed getters and putters, stores lists as Gson
 * JSON strings, and builds per-user keys by putting the uid into the key. Every write uses
 * apply(), so later reads in the same process see the value at once while the disk write happens
 * in the background. Per-user keys read the uid through XPDLC_UserUtils, which stores it in this
 * same file, so values written before a uid is stored, or under another uid, are not found later.
 */
package com.telsario.reader.xpdlc_utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences access. The "Set" values, user strings and main-screen http cache are kept
 * per user (keyed by uid).
 */
public class XPDLC_ShareUtils {

    private static final String FILE_NAME = "XPDLC_ReaderConfig";
    /**
     * A single Gson instance is shared by setDataList and getDataList.
     */
    private static final Gson GSON = new Gson();

    private static SharedPreferences getSp(Context context) {
        // The application context is used, so activities and other contexts all reach the same
        // file.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        getSp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getSp(context).getLong(key, defValue);
    }

    /**
     * A null value removes the key.
     */
    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    private static String userKey(Context context, String prefix, String key) {
        // The key is built from the uid stored at the time of the call; for example, prefix
        // "set_", uid "42" and key "night" give "set_42_night".
        return prefix + XPDLC_UserUtils.getUID(context) + "_" + key;
    }

    public static void putSetBoolean(Context context, String key, boolean value) {
        putBoolean(context, userKey(context, "set_", key), value);
    }

    public static boolean getSetBoolean(Context context, String key, boolean defValue) {
        return getBoolean(context, userKey(context, "set_", key), defValue);
    }

    public static void putUserString(Context context, String key, String value) {
        putString(context, userKey(context, "user_", key), value);
    }

    public static void putMainHttpTaskString(Context context, String key, String value) {
        // The language is added in front of the uid, so cached responses are kept apart per
        // language and user; for example, "en", uid "42" and key "home" give "http_en_42_home".
        putString(context, userKey(context, "http_" + XPDLC_LanguageUtil.getLANGUAGE(context) + "_", key), value);
    }

    public static String getMainHttpTaskString(Context context, String key, String defValue) {
        return getString(context, userKey(context, "http_" + XPDLC_LanguageUtil.getLANGUAGE(context) + "_", key), defValue);
    }

    public static <T> void setDataList(Context context, String key, List<T> list) {
        // A null list removes the key through putString, so getDataList then returns an empty
        // list.
        putString(context, key, list == null ? null : GSON.toJson(list));
    }

    /**
     * Never null: an empty list when nothing (or nothing readable) is stored.
     */
    public static <T> List<T> getDataList(Context context, String key, Class<T> cls) {
        String json = getString(context, key, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                // getParameterized builds the List-of-cls type at runtime, so the elements come
                // back as cls objects and not as Gson's generic maps.
                List<T> list = GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
                // A stored JSON "null" or malformed JSON (caught below) falls through to the empty
                // list.
                if (list != null) return list;
            } catch (Exception ignored) {
            }
        }
        return new ArrayList<>();
    }
}
