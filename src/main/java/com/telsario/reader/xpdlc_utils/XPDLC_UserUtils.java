/*
 * Keeps the login token and uid as strings in XPDLC_ShareUtils under fixed keys and derives the
 * login state from the token alone. It also has an MD5 helper that returns lower-case hex.
 */
package com.telsario.reader.xpdlc_utils;

import android.content.Context;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The logged-in user's token and uid. Logged in means a token is stored.
 */
public class XPDLC_UserUtils {

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

    public static void putToken(Context context, String token) {
        // Passing null removes the key, after which isLogin reports false.
        XPDLC_ShareUtils.putString(context, "XPDLC_token", token);
    }

    public static String getToken(Context context) {
        return XPDLC_ShareUtils.getString(context, "XPDLC_token", "");
    }

    public static void putUID(Context context, String uid) {
        XPDLC_ShareUtils.putString(context, "XPDLC_uid", uid);
    }

    public static String getUID(Context context) {
        // XPDLC_ShareUtils builds its per-user keys from this value.
        return XPDLC_ShareUtils.getString(context, "XPDLC_uid", "");
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; "" for null.
     */
    public static String MD5(String text) {
        if (text == null) return "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // The mask turns negative bytes into 0–255 and "%02x" pads to two digits; for
                // example, byte -1 gives "ff" and 10 gives "0a", so the 16-byte digest gives 32
                // characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            // When the MD5 algorithm is unavailable, the result is an empty string rather than an
            // exception.
            return "";
        }
    }
}
