// Stand-in for MobPush: only the members this app calls.
package com.mob.pushsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Local push client: the registration id is a random id kept per install, and messages reach the
 * added receivers only through {@link #notifyMessageOpened}.
 */
public final class MobPush {

    private static final List<MobPushReceiver> receivers = new CopyOnWriteArrayList<>();

    private MobPush() {
    }

    public static void addPushReceiver(MobPushReceiver receiver) {
        receivers.add(receiver);
    }

    /** Answers on the main thread; an empty id when there is no context or no policy consent. */
    public static void getRegistrationId(final MobPushCallback<String> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Context context = MobSDK.getContext();
                callback.onCallback(context == null || !MobSDK.isPolicyGranted() ? "" : registrationId(context));
            }
        });
    }

    private static synchronized String registrationId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("mobpush", Context.MODE_PRIVATE);
        String id = sp.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    /** Delivers a notification the user opened to every added receiver. */
    public static void notifyMessageOpened(Context context, MobPushNotifyMessage message) {
        for (MobPushReceiver r : receivers) {
            r.onNotifyMessageOpenedReceive(context, message);
        }
    }
}
