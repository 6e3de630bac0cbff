/*
 * Lazily created singleton that reads screen width and height from the application context's
 * display metrics. It also offers a static height helper for any context, and a clipboard copy
 * with an optional localized toast.
 */
package com.telsario.reader.xpdlc_utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.telsario.reader.R;

public class XPDLC_ScreenSizeUtils {

    /**
     * Created on the first getInstance call; because getInstance is synchronized, two threads
     * cannot create two instances.
     */
    private static XPDLC_ScreenSizeUtils instance;
    private final Context context;

    private XPDLC_ScreenSizeUtils(Context context) {
        // Only the application context is kept, so the singleton does not hold on to the activity
        // that first asked for it.
        this.context = context.getApplicationContext();
    }

    public static synchronized XPDLC_ScreenSizeUtils getInstance(Context context) {
        if (instance == null) {
            instance = new XPDLC_ScreenSizeUtils(context);
        }
        return instance;
    }

    private DisplayMetrics metrics() {
        // Metrics are fetched on each call and not cached here.
        return context.getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Puts the text on the clipboard, with a toast when showToast.
     */
    public void copy(Activity activity, String text, boolean showToast) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // With null text or no clipboard service it returns quietly, and no toast is shown.
        if (clipboard == null || text == null) return;
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        if (showToast) {
            Toast.makeText(activity, XPDLC_LanguageUtil.getString(activity, R.string.net_copy_success), Toast.LENGTH_SHORT).show();
        }
    }
}
