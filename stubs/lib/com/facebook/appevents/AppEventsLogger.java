// Stand-in for the Facebook SDK (AppEventsLogger): only the members this app calls.
package com.facebook.appevents;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Keeps the logged app events in memory (newest last) and writes them to the log. */
public final class AppEventsLogger {

    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
        FacebookSdk.sdkInitialize(application);
        EVENTS.add("fb_mobile_activate_app");
    }

    public static AppEventsLogger newLogger(android.content.Context context) {
        FacebookSdk.sdkInitialize(context);
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        String line = parameters == null || parameters.isEmpty() ? eventName : eventName + " " + parameters;
        EVENTS.add(line);
        Log.i("AppEventsLogger", line);
    }

    /** The events logged so far in this process, e.g. "login Bundle[{plateform=google}]". */
    public static List<String> getLoggedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
