package com.telsario.reader.xpdlc_ui.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short messages, delayed actions and the app's debug log.
 */
public class XPDLC_MyToast {

    private static final String TAG = "XPDLC";
    /** How long a screen stays after its closing message before it finishes. */
    private static final long FINISH_DELAY = 1500;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Toast toast;

    public interface DelayedHandle {
        void handle();
    }

    public interface ToastDismissListener {
        void onDismiss();
    }

    public static void ToashSuccess(Context context, String message) {
        show(context, message);
    }

    public static void ToashSuccess(Context context, int resId) {
        if (context != null) show(context, context.getString(resId));
    }

    public static void ToashError(Context context, String message) {
        show(context, message);
    }

    public static void ToashError(Context context, int resId) {
        if (context != null) show(context, context.getString(resId));
    }

    /**
     * Replaces a message still on screen, so quick repeats do not queue up. Empty text shows
     * nothing; calls from a worker thread are moved to the main thread.
     */
    private static void show(final Context context, final String message) {
        if (context == null || TextUtils.isEmpty(message)) return;
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show(context, message);
                }
            });
            return;
        }
        if (toast != null) toast.cancel();
        toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /** Finishes the screen after a short pause. */
    public static void setDelayedFinash(final Activity activity) {
        if (activity == null) return;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) activity.finish();
            }
        }, FINISH_DELAY);
    }

    /** Shows the message, then finishes the screen after a short pause. */
    public static void setDelayedFinash(Activity activity, int resId) {
        ToashSuccess(activity, resId);
        setDelayedFinash(activity);
    }

    /** Runs handle on the main thread after delay ms. */
    public static void setDelayedHandle(long delay, final DelayedHandle delayedHandle) {
        if (delayedHandle == null) return;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                delayedHandle.handle();
            }
        }, delay);
    }

    public static void Log(Object message) {
        Log(TAG, message);
    }

    public static void Log(String tag, Object message) {
        android.util.Log.d(tag == null ? TAG : tag, String.valueOf(message));
    }
}
