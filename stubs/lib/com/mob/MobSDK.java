// Stand-in for MobSDK: only the members this app calls.
package com.mob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Records the privacy-policy consent; nothing is sent anywhere. */
public final class MobSDK {

    private static volatile boolean policyGranted;

    private MobSDK() {
    }

    /** The application, read from the running process since the app never passes one in. */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }

    /** Stores the consent and reports success on the main thread. */
    public static void submitPolicyGrantResult(final boolean granted, final OperationCallback<Void> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                policyGranted = granted;
                if (callback != null) {
                    callback.onComplete(null);
                }
            }
        });
    }
}
