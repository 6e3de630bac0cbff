// Stand-in for the AppsFlyer attribution SDK (AppsFlyerLib): only the members this app calls.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Keeps the dev key and the in-app events in memory (newest last); nothing is sent anywhere. */
public final class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private String devKey;
    private boolean started;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, Object conversionListener, Context context) {
        this.devKey = devKey;
        return this;
    }

    public void start(Context context) {
        started = devKey != null;
    }

    public boolean isStarted() {
        return started;
    }

    /** Events before start() are dropped, as the SDK does without a key. */
    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        if (!started) {
            return;
        }
        String line = eventValues == null || eventValues.isEmpty() ? eventName : eventName + " " + eventValues;
        events.add(line);
        Log.i("AppsFlyerLib", line);
    }

    public List<String> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
