/*
 * Wraps the attribution SDK singleton. init reads the developer key from resources and starts
 * tracking. logEvent forwards an event with the application context.
 */
package com.telsario.reader.xpdlc_ui.link;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.telsario.reader.R;

import java.util.Map;

/**
 * Attribution SDK (AppsFlyer): set up once at start, then receives the app's events.
 */
public class XPDLC_AfUtils {

    public static void init(Application application) {
        // A null conversion listener means no attribution callbacks come back to the app.
        AppsFlyerLib.getInstance().init(application.getString(R.string.af_dev_key), null, application);
        AppsFlyerLib.getInstance().start(application);
    }

    public static void logEvent(Context context, String name, Map<String, Object> map) {
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), name, map);
    }
}
