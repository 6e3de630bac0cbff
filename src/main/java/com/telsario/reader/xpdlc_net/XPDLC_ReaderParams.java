package com.telsario.reader.xpdlc_net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.text.TextUtils;

import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Builds a request body: the extra params of one call plus the common params
 * (token, uid, udid, os, version, language, time), as a flat JSON object of strings.
 */
public class XPDLC_ReaderParams {

    private static String versionName;
    private Context context;
    private XPDLC_ReaderNameValuePair extras;

    public XPDLC_ReaderParams(Context context) {
        this.context = context == null || context.getApplicationContext() == null ? context : context.getApplicationContext();
        extras = new XPDLC_ReaderNameValuePair();
    }

    private XPDLC_ReaderNameValuePair getExtras() {
        if (extras == null) {
            extras = new XPDLC_ReaderNameValuePair();
        }
        return extras;
    }

    public void putExtraParams(String key, String value) {
        getExtras().put(key, value == null ? "" : value);
    }

    public void putExtraParams(String key, int value) {
        getExtras().put(key, String.valueOf(value));
    }

    public void putExtraParams(String key, long value) {
        getExtras().put(key, String.valueOf(value));
    }

    /**
     * Common params first; an extra param with the same key replaces the common one.
     */
    public String generateParamsJson() {
        XPDLC_ReaderNameValuePair pair = new XPDLC_ReaderNameValuePair();
        pair.getMap().putAll(generateParamsJson2());
        pair.getMap().putAll(getExtras().getMap());
        String json = pair.toJson();
        pair.destroy();
        return json;
    }

    /**
     * The common params only.
     */
    public Map<String, String> generateParamsJson2() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", context == null ? "" : XPDLC_UserUtils.getToken(context));
        map.put("uid", context == null ? "" : XPDLC_UserUtils.getUID(context));
        map.put("udid", getUdid(context));
        map.put("os", "android");
        map.put("version", getVersionName(context));
        map.put("language", context == null ? "" : XPDLC_LanguageUtil.getLANGUAGE(context));
        map.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        // The install link's invite code (stored by XPDLC_SdkInitUtils), so the server can credit and answer for it.
        String invite = context == null ? "" : XPDLC_ShareUtils.getString(context, "user_" + XPDLC_UserUtils.getUID(context) + "_invite_code", "");
        if (!TextUtils.isEmpty(invite)) map.put("invite_code", invite);
        return map;
    }

    public void destroy() {
        if (extras != null) {
            extras.destroy();
            extras = null;
        }
    }

    /**
     * ANDROID_ID when the device gives a usable one, otherwise a UUID kept in the preferences.
     */
    public static String getUdid(Context context) {
        if (context == null) return "";
        String udid = XPDLC_ShareUtils.getString(context, "XPDLC_udid", "");
        if (!TextUtils.isEmpty(udid)) return udid;
        try {
            udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(udid) || "9774d56d682e549c".equals(udid)) {
            udid = UUID.randomUUID().toString().replace("-", "");
        }
        XPDLC_ShareUtils.putString(context, "XPDLC_udid", udid);
        return udid;
    }

    private static String getVersionName(Context context) {
        if (versionName == null && context != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = info.versionName == null ? "" : info.versionName;
            } catch (Exception e) {
                return "";
            }
        }
        return versionName == null ? "" : versionName;
    }
}
