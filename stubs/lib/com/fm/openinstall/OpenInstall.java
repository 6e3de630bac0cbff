// Stand-in for OpenInstall: only the members this app calls.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Local install attribution. Install data comes from setInstallData or the system property
 * "openinstall.installData"; wake-up data is the intent's link's query parameters as a JSON object.
 */
public final class OpenInstall {

    private static Context appContext;
    private static volatile String installData;

    private OpenInstall() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Sets the data the next getInstall delivers, e.g. {"invite_code":"..."}. */
    public static void setInstallData(String data) {
        installData = data;
    }

    /** Delivers the install data at once; empty data before init or when none was set. */
    public static void getInstall(AppInstallAdapter adapter) {
        String data = installData != null ? installData : System.getProperty("openinstall.installData");
        adapter.onInstall(new AppData(null, appContext == null ? null : data));
    }

    /** Delivers the wake-up link's query parameters as a JSON object (and its channel parameter) as AppData. */
    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || !uri.isHierarchical()) {
            adapter.onWakeUp(new AppData(null, null));
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        adapter.onWakeUp(new AppData(uri.getQueryParameter("channel"), params.isEmpty() ? null : new JSONObject(params).toString()));
    }
}
