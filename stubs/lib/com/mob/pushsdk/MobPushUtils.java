// Stand-in for MobPush: only the members this app calls.
package com.mob.pushsdk;

import android.content.Intent;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;

/** Reads the payload a push click put into the launching intent. */
public final class MobPushUtils {

    private MobPushUtils() {
    }

    /** Payload of a scheme (deep link) click: the "msg" query parameter or extra, a JSON array. */
    public static JSONArray parseSchemePluginPushIntent(Intent intent) {
        Uri data = intent.getData();
        String msg = data != null && data.isHierarchical() ? data.getQueryParameter("msg") : null;
        return parse(msg != null ? msg : intent.getStringExtra("msg"));
    }

    /** Payload of a click that opened the launcher activity: the "msg" extra, a JSON array. */
    public static JSONArray parseMainPluginPushIntent(Intent intent) {
        return parse(intent.getStringExtra("msg"));
    }

    private static JSONArray parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
