/*
 * Reports whether the device has an active connected network, and can show a toast when it does
 * not.
 */
package com.telsario.reader.xpdlc_utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.telsario.reader.R;

public class XPDLC_InternetUtils {

    @SuppressWarnings("deprecation")
    public static boolean internet(Context context) {
        // A null context or a missing connectivity service counts as offline.
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Like internet, but tells the user when there is no connection.
     */
    public static boolean internett(Context context) {
        boolean connected = internet(context);
        if (!connected && context != null) {
            // The message text comes from the app's string resources through XPDLC_LanguageUtil.
            Toast.makeText(context.getApplicationContext(), XPDLC_LanguageUtil.getString(context, R.string.net_no_network), Toast.LENGTH_SHORT).show();
        }
        return connected;
    }
}
