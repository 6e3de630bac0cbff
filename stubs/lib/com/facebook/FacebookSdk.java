// Stand-in for the Facebook SDK (FacebookSdk): only the members this app calls.
package com.facebook;

import android.content.Context;

/** Keeps the application context; nothing is sent anywhere. */
public final class FacebookSdk {

    private static volatile Context appContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return appContext != null;
    }

    public static Context getApplicationContext() {
        return appContext;
    }
}
